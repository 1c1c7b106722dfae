/*
 * Holds the FeatureCleaner given at construction as repository and has no other state or behavior.
 */
package app.storage2;

import androidx.lifecycle.ViewModel;
import app.cleanup.FeatureCleaner;

public final class ProviderViewModel extends ViewModel {
    public final FeatureCleaner repository;

    public ProviderViewModel(FeatureCleaner imageRepository) {
        this.repository = imageRepository;
    }
}
