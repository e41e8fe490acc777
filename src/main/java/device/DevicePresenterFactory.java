/*
 * Supplies the biometric presenter to the dependency graph. get asks the repository factory for a
 * DeviceRepository and wraps it in a new BiometricPresenterImpl, so no two calls share a
 * presenter.
 */
package device;

import biometric.BiometricPresenterImpl;
import dagger.internal.Factory;

import module.ModuleScope;

/**
 * Every get() builds a new BiometricPresenterImpl around a new repository.
 */
public final class DevicePresenterFactory implements Factory<BiometricPresenterImpl> {
    public final ModuleScope module;
    public final DeviceRepositoryFactory repositoryProvider;

    public DevicePresenterFactory(ModuleScope module, DeviceRepositoryFactory repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BiometricPresenterImpl get() {
        return new BiometricPresenterImpl(repositoryProvider.get());
    }
}
