/*
 * Supplies ZenneLio instances for dependency injection. The seven providers stored at construction
 * are each resolved on every call to get, and their values go to createInstance, which calls the
 * ZenneLio constructor. create is a static equivalent of the constructor. Nothing is cached, so
 * each get builds a new ZenneLio from whatever the providers return at that moment.
 */
package zennelio;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import db.g_2;

import javax.inject.Provider;

import xf.b_2;

/**
 * Injection provider for ZenneLio. Each dependency is kept as a Provider, so nothing is
 * resolved until get() is called.
 */
public final class ZenneLioFactory implements Provider {

    /**
     * These fields hold providers rather than values. Their type arguments match, in the same
     * order, the ZenneLio constructor parameters that the resolved values are passed to.
     */
    private final Provider<com.google.firebase.d_2> firebaseApp;
    private final Provider<b_2<com.google.firebase.remoteconfig.c_2>> remoteConfigFactory;
    private final Provider<yf.e_2> settingsProvider;
    private final Provider<b_2<g_2>> eventsProvider;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<com.google.firebase.perf.config.a_2> perfConfigProvider;
    private final Provider<GaugeManager> gaugeManager;

    /**
     * Stores the providers without resolving or null-checking them, so a null provider only fails
     * later, when get dereferences it.
     */
    public ZenneLioFactory(Provider<com.google.firebase.d_2> firebaseApp,
                              Provider<b_2<com.google.firebase.remoteconfig.c_2>> remoteConfigFactory,
                              Provider<yf.e_2> settingsProvider,
                              Provider<b_2<g_2>> eventsProvider,
                              Provider<RemoteConfigManager> remoteConfigManager,
                              Provider<com.google.firebase.perf.config.a_2> perfConfigProvider,
                              Provider<GaugeManager> gaugeManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigFactory = remoteConfigFactory;
        this.settingsProvider = settingsProvider;
        this.eventsProvider = eventsProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.perfConfigProvider = perfConfigProvider;
        this.gaugeManager = gaugeManager;
    }

    /**
     * Static factory with the same argument order as the constructor, and it adds no logic of its
     * own.
     */
    public static ZenneLioFactory create(Provider<com.google.firebase.d_2> firebaseApp,
                                            Provider<b_2<com.google.firebase.remoteconfig.c_2>> remoteConfigFactory,
                                            Provider<yf.e_2> settingsProvider,
                                            Provider<b_2<g_2>> eventsProvider,
                                            Provider<RemoteConfigManager> remoteConfigManager,
                                            Provider<com.google.firebase.perf.config.a_2> perfConfigProvider,
                                            Provider<GaugeManager> gaugeManager) {
        return new ZenneLioFactory(firebaseApp, remoteConfigFactory, settingsProvider, eventsProvider, remoteConfigManager, perfConfigProvider, gaugeManager);
    }

    /**
     * Builds a ZenneLio directly from resolved dependencies, bypassing the providers. Arguments
     * are passed positionally to the ZenneLio constructor.
     */
    public static ZenneLio createInstance(com.google.firebase.d_2 firebaseApp,
                                             b_2<com.google.firebase.remoteconfig.c_2> remoteConfigFactory,
                                             yf.e_2 settingsProvider,
                                             b_2<g_2> eventsProvider,
                                             RemoteConfigManager remoteConfigManager,
                                             com.google.firebase.perf.config.a_2 perfConfigProvider,
                                             GaugeManager gaugeManager) {
        return new ZenneLio(firebaseApp, remoteConfigFactory, settingsProvider, eventsProvider, remoteConfigManager, perfConfigProvider, gaugeManager);
    }

    @Override
    public ZenneLio get() {
        // Providers are resolved left to right in constructor-parameter order. An exception from
        // one stops the later ones, and then no ZenneLio is created.
        return createInstance(
                firebaseApp.get(),
                remoteConfigFactory.get(),
                settingsProvider.get(),
                eventsProvider.get(),
                remoteConfigManager.get(),
                perfConfigProvider.get(),
                gaugeManager.get()
        );
    }
}
