/*
 * Listener that starts a ScanTimeJob coroutine in the provider view model's viewModelScope when
 * onCreated is called, tying the job to that scope.
 */
package app.ui;

public final class ViewModelScopeListener implements observers.Listener {
    public final app.storage2.ProviderViewModel viewModel;

    public ViewModelScopeListener(observers.Source source, app.storage2.ProviderViewModel providerViewModel) {
        this.viewModel = providerViewModel;
    }

    @Override
    public final void onCreated() {
        app.storage2.ProviderViewModel providerViewModel = this.viewModel;
        // Dereferences the view model, so a null one throws here before any launch.
        providerViewModel.getClass();
        // Both nulls leave the context and start argument to launch's defaults, selected by the
        // final mask.
        tasks.BuildersKt.launch(androidx.lifecycle.ViewModelScopes.getViewModelScope(providerViewModel), null, null, new app.storage2.ScanTimeJob(providerViewModel, null), 3);
    }
}
