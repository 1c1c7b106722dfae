package recyclebin

/**
 * The injector side of RecycleBinService's component (Hilt's RecycleBinService_GeneratedInjector).
 * Hilt_RecycleBinService casts the service component to it before filling its fields.
 */
interface ServiceGeneratedComponent
