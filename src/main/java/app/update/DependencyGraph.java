/*
 * Builds a fixed provider graph once, when the constructor runs, starting from a context provider
 * made from the settings holder. Each later factory receives earlier providers as inputs, and each
 * is wrapped in a CachingProvider before it is handed on. The public fields expose the context,
 * service and manager ends of this chain.
 */
package app.update;

import android.content.Context;

import inject.CachingProvider;
import inject.ExecutorProvider;

public final class DependencyGraph {
    /**
     * Final end of the chain: built by ComponentFactory with second argument 1 from the wrapped
     * manager provider.
     */
    public ExecutorProvider<AppUpdateManager> cacheProvider;
    public ExecutorProvider<AppUpdateService> clientProvider;
    public ExecutorProvider<Context> contextProvider;

    public DependencyGraph(SettingsHolder settingsHolder) {
        ContextProvider contextFactory = new ContextProvider(settingsHolder);
        this.contextProvider = contextFactory;
        ExecutorProvider helperFactory = new HelperFactory(contextFactory, 0);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // A factory is wrapped in a CachingProvider unless it already is one, so no provider is
        // wrapped twice; every factory below uses the same pattern.
        ExecutorProvider cachingProvider = helperFactory instanceof CachingProvider ? helperFactory : new CachingProvider(helperFactory);
        ExecutorProvider<Context> context = this.contextProvider;
        ExecutorProvider serviceFactory = new ServiceFactory(context, cachingProvider, 0);
        this.clientProvider = serviceFactory instanceof CachingProvider ? serviceFactory : new CachingProvider(serviceFactory);
        ExecutorProvider cacheFactory = new ComponentFactory(this.contextProvider, 0);
        ExecutorProvider cachingProvider2 = cacheFactory instanceof CachingProvider ? cacheFactory : new CachingProvider(cacheFactory);
        // Reads clientProvider, so the service provider must be assigned before this line runs.
        ExecutorProvider managerFactory = new ManagerFactory(this.clientProvider, cachingProvider2, this.contextProvider, 0);
        ExecutorProvider managerProvider = managerFactory instanceof CachingProvider ? managerFactory : new CachingProvider(managerFactory);
        ExecutorProvider updateFactory = new ComponentFactory(managerProvider, 1);
        this.cacheProvider = updateFactory instanceof CachingProvider ? updateFactory : new CachingProvider(updateFactory);
    }
}
