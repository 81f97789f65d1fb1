/*
 * One class serves every listed fragment screen by implementing each fragment injector interface.
 * It adds no bindings and forwards view-model factory lookups to its activity component.
 */
package app.inject2;

import app.player2.AdComponent;
import app.player2.ChannelsComponent;
import app.player2.HighlightsComponent;
import app.player2.HomeComponent;
import app.player2.SearchComponent;
import app.player2.WebComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** The fragment component of the Hilt fragments (the five screens and AdFragment). */
public final class FragmentComponentImpl implements GeneratedComponent,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        AdComponent, ChannelsComponent, HighlightsComponent, HomeComponent,
        SearchComponent, WebComponent {

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating gives fragment view models the same KEYS set and the same retained scope as
        // the host activity's own view models.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
