/*
 * Builds the seven Hilt view models on request. getHiltViewModelMap offers one provider per name
 * in KEYS, and each provider calls create, which matches the class name and gathers constructor
 * arguments from the singleton component, the retained component and this component's
 * SavedStateHandle. AppConfigRepository and StreamRepository are built fresh per view model, while
 * ContentRepository and AdManager come from the retained scope and are shared.
 */
package app.inject2;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ads.AdManager;
import app.api.ApiClient;
import app.api.TextApiClient;
import app.repository.AppConfigRepository;
import app.repository.ContentRepository;
import app.repository.StreamRepository;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.gson.Gson;
import com.telsato.ghiklmn.viewmodels.AdViewModel;
import com.telsato.ghiklmn.viewmodels.MainViewModel;
import com.telsato.ghiklmn.viewmodels.MatchesViewModel;
import com.telsato.ghiklmn.viewmodels.PlayerViewModel;
import com.telsato.ghiklmn.viewmodels.SearchViewModel;
import com.telsato.ghiklmn.viewmodels.SplashViewModel;
import com.telsato.ghiklmn.viewmodels.ViewModelWeb;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The view-model component: one per view model, holding its SavedStateHandle. The map gives
 * each Hilt view model by class name; each get() builds a new one with its dependencies.
 */
public final class ViewModelComponentImpl implements GeneratedComponent, ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /** Every view model the Hilt factory builds; any other class goes to the default factory. */
    public static final Set<String> KEYS = new HashSet<>(Arrays.asList(
            SplashViewModel.class.getName(),
            MainViewModel.class.getName(),
            SearchViewModel.class.getName(),
            ViewModelWeb.class.getName(),
            PlayerViewModel.class.getName(),
            AdViewModel.class.getName(),
            MatchesViewModel.class.getName()));

    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    /**
     * Supplied through Builder.savedStateHandle before build(). Only PlayerViewModel and
     * MatchesViewModel read it.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl retainedComponent,
            SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * Contexts.getApplication walks the context module's context down to the Application it wraps.
     */
    private Application application() {
        return Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(
                singletonComponent.applicationContextModule));
    }

    /**
     * An app-wide object, so every view model that takes preferences shares one instance.
     */
    private SharedPreferences preferences() {
        return (SharedPreferences) singletonComponent.preferencesProvider.get();
    }

    private ApiClient apiClient() {
        return (ApiClient) singletonComponent.apiClientProvider.get();
    }

    private Gson gson() {
        return (Gson) singletonComponent.gsonProvider.get();
    }

    /**
     * Comes from the retained scope, so MainViewModel, SearchViewModel and MatchesViewModel under
     * one retained component share a single ContentRepository.
     */
    private ContentRepository contentRepository() {
        return (ContentRepository) retainedComponent.contentRepositoryProvider.get();
    }

    private AdManager adManager() {
        return (AdManager) retainedComponent.adManagerProvider.get();
    }

    /**
     * Compares names one by one. A new view model needs both a branch here and an entry in KEYS.
     * Without the KEYS entry it is never offered; without the branch it ends in the
     * AssertionError.
     */
    private ViewModel create(String name) {
        if (name.equals(SplashViewModel.class.getName())) {
            // A new AppConfigRepository for each SplashViewModel, built only from app-wide
            // objects.
            return new SplashViewModel(new AppConfigRepository(apiClient(), application(), preferences(), gson()));
        } else if (name.equals(MainViewModel.class.getName())) {
            return new MainViewModel(contentRepository(), adManager(), preferences());
        } else if (name.equals(SearchViewModel.class.getName())) {
            return new SearchViewModel(contentRepository());
        } else if (name.equals(ViewModelWeb.class.getName())) {
            return new ViewModelWeb(preferences());
        } else if (name.equals(PlayerViewModel.class.getName())) {
            // Combines the app-wide ApiClient with the retained TextApiClient. Like
            // AppConfigRepository, it is not shared between view models.
            StreamRepository repository = new StreamRepository(apiClient(),
                    (TextApiClient) retainedComponent.textApiClientProvider.get(), application(), gson(), preferences());
            return new PlayerViewModel(repository, savedStateHandle, adManager(),
                    (OkHttpClient) retainedComponent.okHttpClientProvider.get());
        } else if (name.equals(AdViewModel.class.getName())) {
            return new AdViewModel(adManager(), (Cache) singletonComponent.simpleCacheProvider.get());
        } else if (name.equals(MatchesViewModel.class.getName())) {
            return new MatchesViewModel(contentRepository(), savedStateHandle);
        }
        // Reachable only for a name in KEYS that lacks a branch above, since the map offers no
        // other names.
        throw new AssertionError(name);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        for (String name : KEYS) {
            // Each lambda captures its own name, because a for-each variable is effectively final
            // per iteration.
            map.put(name, () -> create(name));
        }
        return map;
    }

    /** Builds the component for one view model; the lifecycle is not used by any binding. */
    public static final class Builder implements ViewModelComponentBuilder {
        private final AppComponent singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Null until savedStateHandle() is called. build() passes whatever value is set.
         */
        private SavedStateHandle savedStateHandle;

        public Builder(AppComponent singletonComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.singletonComponent = singletonComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public ViewModelComponentImpl build() {
            return new ViewModelComponentImpl(singletonComponent, retainedComponent, savedStateHandle);
        }
    }
}
