/*
 * Builds and wires the app's Dagger/Hilt object graph. A root singleton component creates, on
 * demand, an activity-retained component, and from it activity, fragment, view and ViewModel
 * components; a separate service component also hangs off the root. Each child component keeps
 * references to its ancestors, so whatever it supplies is ultimately taken from the singleton
 * component's providers. Objects are created lazily by SwitchingProvider classes whose get() picks
 * a constructor or module call by an integer id, and DoubleCheck or SingleCheck wrappers cache
 * most singleton-level objects for the component's life. Callers start with builder(), must supply
 * an ApplicationContextModule before build(), and then use the inject methods to fill fields of
 * the application, receivers, the messaging service and activities.
 */
package me.co.pririvex.udg;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;
import me.co.pririvex.udg.data.repository.GradeRepository;
import me.co.pririvex.udg.data.repository.ScheduleTermRepository;
import me.co.pririvex.udg.data.repository.SubjectRepository;
import me.co.pririvex.udg.data.repository.UserRepository;
import me.co.pririvex.udg.data.repository.impl.AttendanceRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.CalendarEventRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.GradeRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.GroupRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.NewsRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.NoteRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.NotificationRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.ScheduleTermRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.SubjectNewsRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.SubjectRepositoryImpl;
import me.co.pririvex.udg.data.repository.impl.UserRepositoryImpl;
import me.co.pririvex.udg.firebase.UdgFirebaseMessagingService;
import me.co.pririvex.udg.firebase.UdgFirebaseMessagingService_MembersInjector;
import me.co.pririvex.udg.manager.ConfigManager;
import me.co.pririvex.udg.manager.GradesManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.SubjectManager;
import me.co.pririvex.udg.manager.UserManager;
import me.co.pririvex.udg.manager.impl.AttendanceManagerImpl;
import me.co.pririvex.udg.manager.impl.CalendarManagerImpl;
import me.co.pririvex.udg.manager.impl.CarSharingManagerImpl;
import me.co.pririvex.udg.manager.impl.ConfigManagerImpl;
import me.co.pririvex.udg.manager.impl.ExamRegistrationManagerImpl;
import me.co.pririvex.udg.manager.impl.GradesManagerImpl;
import me.co.pririvex.udg.manager.impl.GroupsManagerImpl;
import me.co.pririvex.udg.manager.impl.NewsManagerImpl;
import me.co.pririvex.udg.manager.impl.NoteManagerImpl;
import me.co.pririvex.udg.manager.impl.NotificationManagerImpl;
import me.co.pririvex.udg.manager.impl.ScheduleManagerImpl;
import me.co.pririvex.udg.manager.impl.SubjectManagerImpl;
import me.co.pririvex.udg.manager.impl.SystemNotificationManagerImpl;
import me.co.pririvex.udg.manager.impl.UserManagerImpl;
import me.co.pririvex.udg.receiver.BootReceiver;
import me.co.pririvex.udg.receiver.BootReceiver_MembersInjector;
import me.co.pririvex.udg.receiver.ReminderReceiver;
import me.co.pririvex.udg.receiver.ReminderReceiver_MembersInjector;
import me.co.pririvex.udg.rest.service.AttendanceService;
import me.co.pririvex.udg.rest.service.AuthService;
import me.co.pririvex.udg.rest.service.CalendarService;
import me.co.pririvex.udg.rest.service.CarSharingService;
import me.co.pririvex.udg.rest.service.ConfigService;
import me.co.pririvex.udg.rest.service.DeviceService;
import me.co.pririvex.udg.rest.service.ExamRegistrationService;
import me.co.pririvex.udg.rest.service.GradeService;
import me.co.pririvex.udg.rest.service.GroupsService;
import me.co.pririvex.udg.rest.service.NewsService;
import me.co.pririvex.udg.rest.service.NoteService;
import me.co.pririvex.udg.rest.service.NotificationService;
import me.co.pririvex.udg.rest.service.ScheduleService;
import me.co.pririvex.udg.rest.service.StudentRegistryService;
import me.co.pririvex.udg.rest.service.SubjectService;
import me.co.pririvex.udg.view_model.AppViewModel;
import me.co.pririvex.udg.view_model.AppViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.AttendanceViewModel;
import me.co.pririvex.udg.view_model.AttendanceViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.CalendarViewModel;
import me.co.pririvex.udg.view_model.CalendarViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.CarSharingViewModel;
import me.co.pririvex.udg.view_model.CarSharingViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.GradesViewModel;
import me.co.pririvex.udg.view_model.GradesViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.GroupsViewModel;
import me.co.pririvex.udg.view_model.GroupsViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.HomeViewModel;
import me.co.pririvex.udg.view_model.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.NoteViewModel;
import me.co.pririvex.udg.view_model.NoteViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.NotificationViewModel;
import me.co.pririvex.udg.view_model.NotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.ScheduleViewModel;
import me.co.pririvex.udg.view_model.ScheduleViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.view_model.SubjectViewModel;
import me.co.pririvex.udg.view_model.SubjectViewModel_HiltModules_KeyModule_ProvideFactory;
import me.co.pririvex.udg.worker.CalendarEventSyncWorker;
import me.co.pririvex.udg.worker.CalendarEventSyncWorker_AssistedFactory;
import me.co.pririvex.udg.worker.NoteSyncWorker;
import me.co.pririvex.udg.worker.NoteSyncWorker_AssistedFactory;
import me.co.pririvex.udg.worker.UploadNotificationTokenWorker;
import me.co.pririvex.udg.worker.UploadNotificationTokenWorker_AssistedFactory;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only the static builder() entry point and the nested builder and component classes. Its
 * constructor is private, so no instance of the outer class is ever made. Raw and unchecked
 * warnings are suppressed because providers of concrete types are cast to raw Provider when they
 * are placed into maps keyed by class name, and when typed implementation providers are wrapped as
 * interface providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUdgApp_HiltComponents_SingletonC {
  private DaggerUdgApp_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder. Nothing is shared between builders, so every build()
  // produces an independent graph with its own database, HTTP clients and managers.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules needed to create the root component. Only the ApplicationContextModule is
  // stored; the deprecated setters just null-check their argument and return the builder.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Keeps no reference to the AppModule passed in. A null argument still throws from
     * checkNotNull, but otherwise calling this or not makes no difference to what build()
     * produces.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required before build(). The stored module is the only source of the application Context
     * used by the database, PreferenceManager, CalendarManagerImpl, SystemNotificationManagerImpl,
     * CarSharingManagerImpl, NoteManagerImpl and CarSharingViewModel. A null argument throws here
     * rather than at the first lookup that needs a Context.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Deprecated setter that only rejects null and keeps nothing; the fragment context fix flag is
     * instead answered by getDisableFragmentGetContextFix().
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Deprecated setter that only rejects null and keeps nothing; the worker factory is assembled
     * by hiltWorkerFactory() whatever is passed here.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Fails with an exception naming ApplicationContextModule if applicationContextModule(...) was
     * never called, so a missing context shows up at startup instead of at the first database or
     * preference lookup. Each call creates a new SingletonCImpl, so singletons are per built
     * component.
     */
    public UdgApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for the innermost component, created per view that belongs to a fragment. It carries
  // all four ancestor components from FragmentCImpl and needs only the View itself.
  private static final class ViewWithFragmentCBuilder implements UdgApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected at once; if view(...) is never called, build() fails instead of creating
      // a component without its View.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public UdgApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The ancestors are passed through unchanged, so the new component resolves everything
      // against the same fragment, activity, retained and singleton components that created this
      // builder.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a view component attached directly to an activity. It mirrors
  // ViewWithFragmentCBuilder but has no fragment ancestor.
  private static final class ViewCBuilder implements UdgApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public UdgApp_HiltComponents.ViewC build() {
      // Same rule as the other builders: a View must have been set, otherwise creation stops here
      // with an exception.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Obtained from ActivityRetainedCImpl.activityComponentBuilder(). Each build() makes a new
  // ActivityCImpl that shares the retained component and singleton component this builder was
  // created from.
  private static final class ActivityCBuilder implements UdgApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public UdgApp_HiltComponents.ActivityC build() {
      // The Activity must have been set through activity(...); otherwise build() fails with an
      // exception.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builder for a fragment component, handed out by ActivityCImpl.fragmentComponentBuilder() with
  // that activity component as its parent.
  private static final class FragmentCBuilder implements UdgApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public UdgApp_HiltComponents.FragmentC build() {
      // A fragment must have been set through fragment(...), otherwise build() fails; a null
      // fragment was already rejected by the setter.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Deepest component in the activity, fragment and view chain. It stores its four ancestors and a
  // self reference, and exposes no bindings of its own in this class.
  private static final class ViewWithFragmentCImpl extends UdgApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Per-fragment component that supplies no objects of its own. ViewModel creation is delegated to
  // the enclosing activity component, and it can start view components that keep this fragment
  // component as an ancestor.
  private static final class FragmentCImpl extends UdgApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to ActivityCImpl, so a fragment sees the same eleven ViewModel keys as its
     * activity. Each call still builds a fresh key set and a fresh ViewModelCBuilder tied to the
     * activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // fragmentCImpl is the self reference, so the new builder records this exact fragment
      // component as the parent of the view component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for views inside an activity but outside any fragment. It only stores its three
  // ancestors and a self reference.
  private static final class ViewCImpl extends UdgApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Per-activity component. It adds no objects of its own; it hands out ViewModel machinery tied
  // to its retained component and builders for fragment and view components below it.
  private static final class ActivityCImpl extends UdgApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Pairs the set of ViewModel keys with a builder for new ViewModel components that hang off
     * this activity's retained component. Both are rebuilt on every call rather than cached.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Builds a set sized for eleven entries, one key from each ViewModel's key module. The keys
     * here, the class-name keys in ViewModelCImpl.getHiltViewModelMap and the ids 0 to 10 in its
     * SwitchingProvider describe the same eleven ViewModel classes, so adding or removing a
     * ViewModel means changing all three together.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(11).add(AppViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AttendanceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalendarViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CarSharingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GradesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GroupsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NoteViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScheduleViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SubjectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Uses the retained component, not this activity component, as the parent, so ViewModels
      // reach only singleton and retained-level objects and never the Activity itself.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the fragment's parent, so fragments of this activity share its
      // retained and singleton ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Same parent chain as fragmentComponentBuilder(), but the resulting view component has no
      // fragment ancestor.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The body is empty, so calling it sets no fields on the activity; MainActivity gets nothing
     * injected from this component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  // Collects the two per-ViewModel inputs. singletonCImpl and activityRetainedCImpl are fixed at
  // construction, so every ViewModel component built from this object resolves dependencies
  // against the same ancestors.
  private static final class ViewModelCBuilder implements UdgApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public UdgApp_HiltComponents.ViewModelC build() {
      // Both inputs are mandatory; build() fails if either savedStateHandle(...) or
      // viewModelLifecycle(...) was skipped, and each setter already rejected null.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component directly under the singleton component. Services have no activity
  // ancestors, so only singleton-level objects are reachable from it.
  private static final class ServiceCBuilder implements UdgApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public UdgApp_HiltComponents.ServiceC build() {
      // The Service must have been set through service(...), otherwise build() fails before a
      // component is created.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // One component per ViewModel creation request. Its eleven providers are plain
  // SwitchingProviders with no DoubleCheck, so each get() constructs a new ViewModel, while the
  // managers and PreferenceManager passed into them come from the singleton component and are
  // shared.
  private static final class ViewModelCImpl extends UdgApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AppViewModel> appViewModelProvider;

    private Provider<AttendanceViewModel> attendanceViewModelProvider;

    private Provider<CalendarViewModel> calendarViewModelProvider;

    private Provider<CarSharingViewModel> carSharingViewModelProvider;

    private Provider<GradesViewModel> gradesViewModelProvider;

    private Provider<GroupsViewModel> groupsViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<NoteViewModel> noteViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<ScheduleViewModel> scheduleViewModelProvider;

    private Provider<SubjectViewModel> subjectViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns ids 0 to 10 in the same order as the keys in getHiltViewModelMap. The id is the only
     * link between a field and the constructor that SwitchingProvider.get() calls, so a mismatched
     * id would hand out the wrong ViewModel behind an unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.attendanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.calendarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.carSharingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.gradesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.groupsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.noteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.scheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.subjectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
    }

    /**
     * Maps each ViewModel's fully qualified class name to its provider. The raw Provider casts are
     * needed because a Provider<AppViewModel> is not a Provider<ViewModel> under Java's invariant
     * generics. The map is rebuilt on each call but holds the same provider objects, sized for
     * eleven entries.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(11).put("me.co.pririvex.udg.view_model.AppViewModel", ((Provider) appViewModelProvider)).put("me.co.pririvex.udg.view_model.AttendanceViewModel", ((Provider) attendanceViewModelProvider)).put("me.co.pririvex.udg.view_model.CalendarViewModel", ((Provider) calendarViewModelProvider)).put("me.co.pririvex.udg.view_model.CarSharingViewModel", ((Provider) carSharingViewModelProvider)).put("me.co.pririvex.udg.view_model.GradesViewModel", ((Provider) gradesViewModelProvider)).put("me.co.pririvex.udg.view_model.GroupsViewModel", ((Provider) groupsViewModelProvider)).put("me.co.pririvex.udg.view_model.HomeViewModel", ((Provider) homeViewModelProvider)).put("me.co.pririvex.udg.view_model.NoteViewModel", ((Provider) noteViewModelProvider)).put("me.co.pririvex.udg.view_model.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("me.co.pririvex.udg.view_model.ScheduleViewModel", ((Provider) scheduleViewModelProvider)).put("me.co.pririvex.udg.view_model.SubjectViewModel", ((Provider) subjectViewModelProvider)).build();
    }

    /**
     * Turns one class into eleven providers: the id fixed at construction selects which
     * constructor get() calls. Dependencies are read from the singleton component at the moment
     * get() runs, not when the provider is made.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case passes the shared UserManager and PreferenceManager first, then the feature's
        // manager or managers. For example, id 4 reads bindGradesManagerProvider and
        // examRegistrationManagerImplProvider; the first such call builds GradesManagerImpl and
        // ExamRegistrationManagerImpl, and later calls reuse the same two cached objects.
        switch (id) {
          case 0: // me.co.pririvex.udg.view_model.AppViewModel 
          return (T) new AppViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.bindConfigManagerProvider.get());

          case 1: // me.co.pririvex.udg.view_model.AttendanceViewModel 
          // AttendanceViewModel takes two feature managers; the SubjectManager it gets is the same
          // cached instance used by SubjectViewModel, ScheduleManagerImpl and
          // ExamRegistrationManagerImpl.
          return (T) new AttendanceViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.attendanceManagerImplProvider.get(), singletonCImpl.bindSubjectManagerProvider.get());

          case 2: // me.co.pririvex.udg.view_model.CalendarViewModel 
          return (T) new CalendarViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.calendarManagerImplProvider.get());

          case 3: // me.co.pririvex.udg.view_model.CarSharingViewModel 
          // CarSharingViewModel is the only ViewModel here that also receives the application
          // Context, taken straight from the ApplicationContextModule rather than through a cached
          // provider.
          return (T) new CarSharingViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.carSharingManagerImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // me.co.pririvex.udg.view_model.GradesViewModel 
          return (T) new GradesViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.bindGradesManagerProvider.get(), singletonCImpl.examRegistrationManagerImplProvider.get());

          case 5: // me.co.pririvex.udg.view_model.GroupsViewModel 
          return (T) new GroupsViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.groupsManagerImplProvider.get());

          case 6: // me.co.pririvex.udg.view_model.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.newsManagerImplProvider.get());

          case 7: // me.co.pririvex.udg.view_model.NoteViewModel 
          return (T) new NoteViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.noteManagerImplProvider.get());

          case 8: // me.co.pririvex.udg.view_model.NotificationViewModel 
          return (T) new NotificationViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.notificationManagerImplProvider.get());

          case 9: // me.co.pririvex.udg.view_model.ScheduleViewModel 
          return (T) new ScheduleViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.scheduleManagerImplProvider.get());

          case 10: // me.co.pririvex.udg.view_model.SubjectViewModel 
          return (T) new SubjectViewModel(singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.bindSubjectManagerProvider.get());

          // Any id outside 0 to 10 fails immediately with an AssertionError carrying the id,
          // instead of returning null into the caller's cast.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Needs no inputs, so build() cannot fail; each call creates a separate retained component with
  // its own lifecycle object.
  private static final class ActivityRetainedCBuilder implements UdgApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public UdgApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Per-service component. It only injects the messaging service, taking every object from the
  // singleton component.
  private static final class ServiceCImpl extends UdgApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Fills the service's two members in place; the instance returned by the helper is discarded
     * because the caller already holds the service.
     */
    @Override
    public void injectUdgFirebaseMessagingService(UdgFirebaseMessagingService udgFirebaseMessagingService) {
      injectUdgFirebaseMessagingService2(udgFirebaseMessagingService);
    }

    private UdgFirebaseMessagingService injectUdgFirebaseMessagingService2(
        UdgFirebaseMessagingService instance) {
      // The SystemNotificationManagerImpl and NotificationManagerImpl set here are the same cached
      // instances used elsewhere in the graph. Resolving NotificationManagerImpl for the first
      // time also builds UserManagerImpl, ConfigManagerImpl and both HTTP client stacks behind
      // them.
      UdgFirebaseMessagingService_MembersInjector.injectSystemNotificationManager(instance, singletonCImpl.systemNotificationManagerImplProvider.get());
      UdgFirebaseMessagingService_MembersInjector.injectNotificationManager(instance, singletonCImpl.notificationManagerImplProvider.get());
      return instance;
    }
  }

  // Component that sits between the singleton and each activity. It owns the lifecycle object and
  // is the parent passed to every ViewModel component.
  private static final class ActivityRetainedCImpl extends UdgApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the lifecycle object created at most once per retained component, so
      // every getActivityRetainedLifecycle() call returns the same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built from here shares this retained component, and with it the
      // lifecycle object and the ViewModel component parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider with a single case; the id is fixed at 0 by initialize(), and any other id throws
     * an AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root of the graph and owner of every application-wide object: the database, two HTTP client
  // stacks, REST services, repositories, managers and worker factories. Providers are created in
  // initialize() and build their objects only when first asked.
  private static final class SingletonCImpl extends UdgApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Single database instance read by every repository, by the auth interceptor, the
     * refresh-token authenticator and UserManagerImpl.
     */
    private Provider<UdgDatabase> provideDatabaseProvider;

    private Provider<CalendarEventRepositoryImpl> calendarEventRepositoryImplProvider;

    /**
     * One shared Interceptor instance, used by both the common and the dynamic-host HTTP clients.
     */
    private Provider<Interceptor> provideInterceptorProvider;

    private Provider<Interceptor> provideAuthInterceptorProvider;

    /**
     * One PreferenceManager built from the application Context and shared by the authenticator,
     * managers, workers and every ViewModel.
     */
    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<Authenticator> provideRefreshTokenAuthenticatorProvider;

    /**
     * Client built from the shared interceptor, the auth interceptor and the refresh-token
     * authenticator. It backs provideDynamicUrlRetrofitProvider, from which most REST services are
     * created.
     */
    private Provider<OkHttpClient> provideDynamicHostHttpClientProvider;

    private Provider<Retrofit> provideDynamicUrlRetrofitProvider;

    private Provider<CalendarService> provideCalendarServiceProvider;

    /**
     * Worker factories stay behind SingleCheck providers and are read through
     * mapOfStringAndProviderOfWorkerAssistedFactoryOf().
     */
    private Provider<CalendarEventSyncWorker_AssistedFactory> calendarEventSyncWorker_AssistedFactoryProvider;

    private Provider<NoteRepositoryImpl> noteRepositoryImplProvider;

    private Provider<NoteService> provideNoteServiceProvider;

    private Provider<NoteSyncWorker_AssistedFactory> noteSyncWorker_AssistedFactoryProvider;

    private Provider<DeviceService> provideDeviceServiceProvider;

    private Provider<UploadNotificationTokenWorker_AssistedFactory> uploadNotificationTokenWorker_AssistedFactoryProvider;

    private Provider<AuthService> provideAuthServiceProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    /**
     * The only cached path to UserRepositoryImpl. userRepositoryImplProvider on its own builds a
     * new repository on each get(), so every read in this class goes through this wrapper; the
     * same pairing holds for the other bind providers below.
     */
    private Provider<UserRepository> bindUserRepositoryProvider;

    /**
     * Client built only from the shared interceptor, without the auth interceptor or refresh-token
     * authenticator of the dynamic-host client.
     */
    private Provider<OkHttpClient> provideCommonHttpClientProvider;

    /**
     * Retrofit over the common client; only ConfigService and the university NewsService are
     * created from it.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ConfigService> provideConfigServiceProvider;

    private Provider<ConfigManagerImpl> configManagerImplProvider;

    private Provider<ConfigManager> bindConfigManagerProvider;

    private Provider<UserManagerImpl> userManagerImplProvider;

    /**
     * Shared UserManager, passed first to every ViewModel and also used by NotificationManagerImpl
     * and the token upload worker.
     */
    private Provider<UserManager> bindUserManagerProvider;

    private Provider<NotificationService> provideNotificationServiceProvider;

    private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

    private Provider<NotificationManagerImpl> notificationManagerImplProvider;

    private Provider<CalendarManagerImpl> calendarManagerImplProvider;

    private Provider<SystemNotificationManagerImpl> systemNotificationManagerImplProvider;

    private Provider<AttendanceService> provideAttendanceServiceProvider;

    private Provider<AttendanceRepositoryImpl> attendanceRepositoryImplProvider;

    private Provider<AttendanceManagerImpl> attendanceManagerImplProvider;

    private Provider<SubjectRepositoryImpl> subjectRepositoryImplProvider;

    private Provider<SubjectRepository> bindSubjectRepositoryProvider;

    private Provider<SubjectService> provideSubjectServiceProvider;

    private Provider<SubjectNewsRepositoryImpl> subjectNewsRepositoryImplProvider;

    private Provider<SubjectManagerImpl> subjectManagerImplProvider;

    private Provider<SubjectManager> bindSubjectManagerProvider;

    private Provider<CarSharingService> provideCarSharingServiceProvider;

    private Provider<CarSharingManagerImpl> carSharingManagerImplProvider;

    private Provider<GradeService> provideGradeServiceProvider;

    private Provider<GradeRepositoryImpl> gradeRepositoryImplProvider;

    private Provider<GradeRepository> bindGradeRepositoryProvider;

    private Provider<GradesManagerImpl> gradesManagerImplProvider;

    private Provider<GradesManager> bindGradesManagerProvider;

    private Provider<ExamRegistrationService> provideExamRegistrationServiceProvider;

    private Provider<ExamRegistrationManagerImpl> examRegistrationManagerImplProvider;

    private Provider<GroupsService> provideGroupsServiceProvider;

    private Provider<StudentRegistryService> provideStudentRegistryServiceProvider;

    private Provider<GroupRepositoryImpl> groupRepositoryImplProvider;

    private Provider<GroupsManagerImpl> groupsManagerImplProvider;

    private Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

    /**
     * Two NewsService bindings of the same type live in separate providers; they differ only in
     * which Retrofit instance created them.
     */
    private Provider<NewsService> provideUniversityNewsServiceProvider;

    private Provider<NewsService> provideFacultyNewsServiceProvider;

    private Provider<NewsManagerImpl> newsManagerImplProvider;

    private Provider<NoteManagerImpl> noteManagerImplProvider;

    private Provider<ScheduleService> provideScheduleServiceProvider;

    private Provider<ScheduleTermRepositoryImpl> scheduleTermRepositoryImplProvider;

    private Provider<ScheduleTermRepository> bindScheduleTermRepositoryProvider;

    private Provider<ScheduleManagerImpl> scheduleManagerImplProvider;

    /**
     * Stores the context module before initialize() so the field is set by the time any provider's
     * get() reads singletonCImpl.applicationContextModule.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Keys must equal the workers' fully qualified class names, since the worker factory finds the
     * assisted factory by that name. The map is rebuilt on each call, sized for three entries, but
     * holds the same SingleCheck providers.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(3).put("me.co.pririvex.udg.worker.CalendarEventSyncWorker", (Provider) calendarEventSyncWorker_AssistedFactoryProvider).put("me.co.pririvex.udg.worker.NoteSyncWorker", (Provider) noteSyncWorker_AssistedFactoryProvider).put("me.co.pririvex.udg.worker.UploadNotificationTokenWorker", (Provider) uploadNotificationTokenWorker_AssistedFactoryProvider).build();
    }

    /**
     * Creates a new HiltWorkerFactory on every call from a freshly built map; only injectUdgApp2
     * calls it here, so the application receives one factory per injection.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Only wires providers; no object is built here. DoubleCheck caches the first result with
     * locking, while SingleCheck, used for the three worker factories, caches without a lock and
     * may run the factory more than once on concurrent first calls. Those anonymous factories hold
     * nothing but the component reference, so a duplicate behaves the same. Because get() reads
     * these fields when it runs, every field must be assigned before the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Ids are labels for cases in SwitchingProvider.get() and need not follow field order; the
      // database is id 2 although it is the first field assigned.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<UdgDatabase>(singletonCImpl, 2));
      this.calendarEventRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CalendarEventRepositoryImpl>(singletonCImpl, 1));
      this.provideInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonCImpl, 6));
      this.provideAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonCImpl, 7));
      this.preferenceManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceManager>(singletonCImpl, 9));
      this.provideRefreshTokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<Authenticator>(singletonCImpl, 8));
      this.provideDynamicHostHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideDynamicUrlRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.provideCalendarServiceProvider = DoubleCheck.provider(new SwitchingProvider<CalendarService>(singletonCImpl, 3));
      this.calendarEventSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CalendarEventSyncWorker_AssistedFactory>(singletonCImpl, 0));
      this.noteRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NoteRepositoryImpl>(singletonCImpl, 11));
      this.provideNoteServiceProvider = DoubleCheck.provider(new SwitchingProvider<NoteService>(singletonCImpl, 12));
      this.noteSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<NoteSyncWorker_AssistedFactory>(singletonCImpl, 10));
      this.provideDeviceServiceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceService>(singletonCImpl, 14));
      this.uploadNotificationTokenWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<UploadNotificationTokenWorker_AssistedFactory>(singletonCImpl, 13));
      this.provideAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthService>(singletonCImpl, 16));
      // Deliberately unwrapped here; the next line wraps it in DoubleCheck, and that wrapper is
      // the field the rest of the class reads.
      this.userRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 17);
      this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.provideCommonHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 21));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 20));
      this.provideConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigService>(singletonCImpl, 19));
      // Same pairing as the user repository: ConfigManagerImpl is cached only through
      // bindConfigManagerProvider.
      this.configManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 18);
      this.bindConfigManagerProvider = DoubleCheck.provider((Provider) configManagerImplProvider);
      this.userManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 15);
      this.bindUserManagerProvider = DoubleCheck.provider((Provider) userManagerImplProvider);
      this.provideNotificationServiceProvider = DoubleCheck.provider(new SwitchingProvider<NotificationService>(singletonCImpl, 23));
      this.notificationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepositoryImpl>(singletonCImpl, 24));
      this.notificationManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManagerImpl>(singletonCImpl, 22));
      this.calendarManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<CalendarManagerImpl>(singletonCImpl, 25));
      this.systemNotificationManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<SystemNotificationManagerImpl>(singletonCImpl, 26));
      this.provideAttendanceServiceProvider = DoubleCheck.provider(new SwitchingProvider<AttendanceService>(singletonCImpl, 28));
      this.attendanceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AttendanceRepositoryImpl>(singletonCImpl, 29));
      this.attendanceManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<AttendanceManagerImpl>(singletonCImpl, 27));
      this.subjectRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 31);
      this.bindSubjectRepositoryProvider = DoubleCheck.provider((Provider) subjectRepositoryImplProvider);
      this.provideSubjectServiceProvider = DoubleCheck.provider(new SwitchingProvider<SubjectService>(singletonCImpl, 32));
      this.subjectNewsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SubjectNewsRepositoryImpl>(singletonCImpl, 33));
      this.subjectManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 30);
      this.bindSubjectManagerProvider = DoubleCheck.provider((Provider) subjectManagerImplProvider);
      this.provideCarSharingServiceProvider = DoubleCheck.provider(new SwitchingProvider<CarSharingService>(singletonCImpl, 35));
      this.carSharingManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<CarSharingManagerImpl>(singletonCImpl, 34));
      this.provideGradeServiceProvider = DoubleCheck.provider(new SwitchingProvider<GradeService>(singletonCImpl, 37));
      this.gradeRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 38);
      this.bindGradeRepositoryProvider = DoubleCheck.provider((Provider) gradeRepositoryImplProvider);
      this.gradesManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 36);
      this.bindGradesManagerProvider = DoubleCheck.provider((Provider) gradesManagerImplProvider);
      this.provideExamRegistrationServiceProvider = DoubleCheck.provider(new SwitchingProvider<ExamRegistrationService>(singletonCImpl, 40));
      this.examRegistrationManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<ExamRegistrationManagerImpl>(singletonCImpl, 39));
      this.provideGroupsServiceProvider = DoubleCheck.provider(new SwitchingProvider<GroupsService>(singletonCImpl, 42));
      this.provideStudentRegistryServiceProvider = DoubleCheck.provider(new SwitchingProvider<StudentRegistryService>(singletonCImpl, 43));
      this.groupRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GroupRepositoryImpl>(singletonCImpl, 44));
      this.groupsManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<GroupsManagerImpl>(singletonCImpl, 41));
      this.newsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NewsRepositoryImpl>(singletonCImpl, 46));
      this.provideUniversityNewsServiceProvider = DoubleCheck.provider(new SwitchingProvider<NewsService>(singletonCImpl, 47));
      this.provideFacultyNewsServiceProvider = DoubleCheck.provider(new SwitchingProvider<NewsService>(singletonCImpl, 48));
      this.newsManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<NewsManagerImpl>(singletonCImpl, 45));
      this.noteManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<NoteManagerImpl>(singletonCImpl, 49));
      this.provideScheduleServiceProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleService>(singletonCImpl, 51));
      this.scheduleTermRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 52);
      this.bindScheduleTermRepositoryProvider = DoubleCheck.provider((Provider) scheduleTermRepositoryImplProvider);
      this.scheduleManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleManagerImpl>(singletonCImpl, 50));
    }

    /**
     * Sets UdgApp's worker factory, so WorkManager can create the three workers with their
     * dependencies.
     */
    @Override
    public void injectUdgApp(UdgApp udgApp) {
      injectUdgApp2(udgApp);
    }

    /**
     * Returns an empty set, so no binding in this graph sets the fragment context fix flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder, and each of its build() calls a new retained component
      // under this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a component directly under the singleton, skipping the retained and activity
      // levels.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Injects the boot receiver with the cached CalendarManagerImpl.
     */
    @Override
    public void injectBootReceiver(BootReceiver bootReceiver) {
      injectBootReceiver2(bootReceiver);
    }

    /**
     * Injects the reminder receiver with the system notification manager and calendar event
     * repository.
     */
    @Override
    public void injectReminderReceiver(ReminderReceiver reminderReceiver) {
      injectReminderReceiver2(reminderReceiver);
    }

    /**
     * The worker map holds providers, so setting the factory does not build any worker dependency;
     * those are resolved only when WorkManager asks for a worker.
     */
    private UdgApp injectUdgApp2(UdgApp instance) {
      UdgApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    private BootReceiver injectBootReceiver2(BootReceiver instance) {
      // Resolving CalendarManagerImpl for the first time builds the database, the dynamic-host
      // network stack, PreferenceManager and SystemNotificationManagerImpl, because its
      // constructor needs all of them.
      BootReceiver_MembersInjector.injectCalendarManager(instance, calendarManagerImplProvider.get());
      return instance;
    }

    private ReminderReceiver injectReminderReceiver2(ReminderReceiver instance) {
      // Both objects are the cached singletons, so the receiver shares the calendar event
      // repository with CalendarManagerImpl and CalendarEventSyncWorker.
      ReminderReceiver_MembersInjector.injectNotificationManager(instance, systemNotificationManagerImplProvider.get());
      ReminderReceiver_MembersInjector.injectCalendarEventRepository(instance, calendarEventRepositoryImplProvider.get());
      return instance;
    }

    /**
     * One class serves all 53 singleton-level bindings; the id chosen in initialize() picks the
     * case, and any id outside 0 to 52 throws an AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: the first get() on provideCalendarServiceProvider runs case 3, which asks for
        // Retrofit (case 4), which asks for the client (case 5), which runs cases 6, 7 and 8. Case
        // 7 builds the database (case 2); case 8 reuses it and builds PreferenceManager (case 9).
        // Each step passes through a DoubleCheck, so a second get() returns the cached service
        // without entering any case again.
        switch (id) {
          case 0: // me.co.pririvex.udg.worker.CalendarEventSyncWorker_AssistedFactory 
          // Returns a factory object, not a worker. Each create() call builds a new
          // CalendarEventSyncWorker with the Context and WorkerParameters of that run, while the
          // repository and CalendarService are the shared singletons, read at create() time.
          return (T) new CalendarEventSyncWorker_AssistedFactory() {
            @Override
            public CalendarEventSyncWorker create(Context appContext,
                WorkerParameters params) {
              return new CalendarEventSyncWorker(appContext, params, singletonCImpl.calendarEventRepositoryImplProvider.get(), singletonCImpl.provideCalendarServiceProvider.get());}
          };

          case 1: // me.co.pririvex.udg.data.repository.impl.CalendarEventRepositoryImpl 
          return (T) new CalendarEventRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 2: // me.co.pririvex.udg.data.UdgDatabase 
          // The database is built from the application Context; this case runs at most once
          // because provideDatabaseProvider wraps it in DoubleCheck.
          return (T) AppModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // me.co.pririvex.udg.rest.service.CalendarService 
          return (T) AppModule_ProvideCalendarServiceFactory.provideCalendarService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 4: // retrofit2.Retrofit 
          return (T) AppModule_ProvideDynamicUrlRetrofitFactory.provideDynamicUrlRetrofit(singletonCImpl.provideDynamicHostHttpClientProvider.get());

          case 5: // okhttp3.OkHttpClient 
          // Argument order matters: shared interceptor, then auth interceptor, then authenticator.
          // Cases 6 and 7 return the same Interceptor type, so swapping them would still compile.
          return (T) AppModule_ProvideDynamicHostHttpClientFactory.provideDynamicHostHttpClient(singletonCImpl.provideInterceptorProvider.get(), singletonCImpl.provideAuthInterceptorProvider.get(), singletonCImpl.provideRefreshTokenAuthenticatorProvider.get());

          case 6: // okhttp3.Interceptor 
          return (T) AppModule_ProvideInterceptorFactory.provideInterceptor();

          case 7: // okhttp3.Interceptor 
          // The auth interceptor is built from the shared database.
          return (T) AppModule_ProvideAuthInterceptorFactory.provideAuthInterceptor(singletonCImpl.provideDatabaseProvider.get());

          case 8: // okhttp3.Authenticator 
          // The authenticator takes the same database instance as the auth interceptor, plus
          // PreferenceManager.
          return (T) AppModule_ProvideRefreshTokenAuthenticatorFactory.provideRefreshTokenAuthenticator(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.preferenceManagerProvider.get());

          case 9: // me.co.pririvex.udg.manager.PreferenceManager 
          return (T) new PreferenceManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // me.co.pririvex.udg.worker.NoteSyncWorker_AssistedFactory 
          return (T) new NoteSyncWorker_AssistedFactory() {
            @Override
            public NoteSyncWorker create(Context appContext,
                WorkerParameters params) {
              // Each NoteSyncWorker gets the same cached NoteRepositoryImpl and NoteService that
              // NoteManagerImpl uses, so sync and the UI read and write one repository.
              return new NoteSyncWorker(appContext, params, singletonCImpl.noteRepositoryImplProvider.get(), singletonCImpl.provideNoteServiceProvider.get());}
          };

          case 11: // me.co.pririvex.udg.data.repository.impl.NoteRepositoryImpl 
          return (T) new NoteRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 12: // me.co.pririvex.udg.rest.service.NoteService 
          return (T) AppModule_ProvideNoteServiceFactory.provideNoteService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 13: // me.co.pririvex.udg.worker.UploadNotificationTokenWorker_AssistedFactory 
          return (T) new UploadNotificationTokenWorker_AssistedFactory() {
            @Override
            public UploadNotificationTokenWorker create(Context appContext,
                WorkerParameters params) {
              // The token upload worker needs four singletons; the first create() can therefore
              // build UserManagerImpl, NotificationManagerImpl and both HTTP stacks if nothing has
              // yet asked for them.
              return new UploadNotificationTokenWorker(appContext, params, singletonCImpl.provideDeviceServiceProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.notificationManagerImplProvider.get());}
          };

          case 14: // me.co.pririvex.udg.rest.service.DeviceService 
          return (T) AppModule_ProvideDeviceServiceFactory.provideDeviceService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 15: // me.co.pririvex.udg.manager.impl.UserManagerImpl 
          // UserManagerImpl takes AuthService and DeviceService from the dynamic-host Retrofit and
          // ConfigManager from the common one, so its first lookup builds both HTTP clients.
          return (T) new UserManagerImpl(singletonCImpl.provideAuthServiceProvider.get(), singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideDeviceServiceProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.bindConfigManagerProvider.get());

          case 16: // me.co.pririvex.udg.rest.service.AuthService 
          return (T) AppModule_ProvideAuthServiceFactory.provideAuthService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 17: // me.co.pririvex.udg.data.repository.impl.UserRepositoryImpl 
          return (T) new UserRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 18: // me.co.pririvex.udg.manager.impl.ConfigManagerImpl 
          // ConfigManagerImpl is reached only through bindConfigManagerProvider, so this case runs
          // once even though UserManagerImpl, SubjectManagerImpl and AppViewModel all depend on
          // it.
          return (T) new ConfigManagerImpl(singletonCImpl.provideConfigServiceProvider.get(), singletonCImpl.preferenceManagerProvider.get());

          case 19: // me.co.pririvex.udg.rest.service.ConfigService 
          // ConfigService is created from the common Retrofit, so its calls carry neither the auth
          // interceptor nor the refresh-token authenticator.
          return (T) AppModule_ProvideConfigServiceFactory.provideConfigService(singletonCImpl.provideRetrofitProvider.get());

          case 20: // retrofit2.Retrofit 
          return (T) AppModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideCommonHttpClientProvider.get());

          case 21: // okhttp3.OkHttpClient 
          // The common client gets only the shared interceptor; compare case 5, which adds
          // authentication.
          return (T) AppModule_ProvideCommonHttpClientFactory.provideCommonHttpClient(singletonCImpl.provideInterceptorProvider.get());

          case 22: // me.co.pririvex.udg.manager.impl.NotificationManagerImpl 
          // NotificationManagerImpl depends on UserManager and DeviceService; UserManagerImpl does
          // not depend back on it, so no cycle forms.
          return (T) new NotificationManagerImpl(singletonCImpl.provideNotificationServiceProvider.get(), singletonCImpl.notificationRepositoryImplProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.bindUserManagerProvider.get(), singletonCImpl.provideDeviceServiceProvider.get());

          case 23: // me.co.pririvex.udg.rest.service.NotificationService 
          return (T) AppModule_ProvideNotificationServiceFactory.provideNotificationService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 24: // me.co.pririvex.udg.data.repository.impl.NotificationRepositoryImpl 
          return (T) new NotificationRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 25: // me.co.pririvex.udg.manager.impl.CalendarManagerImpl 
          // CalendarManagerImpl depends on SystemNotificationManagerImpl, so resolving it builds
          // the system notification manager too, and both stay cached.
          return (T) new CalendarManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.calendarEventRepositoryImplProvider.get(), singletonCImpl.provideCalendarServiceProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.systemNotificationManagerImplProvider.get());

          case 26: // me.co.pririvex.udg.manager.impl.SystemNotificationManagerImpl 
          return (T) new SystemNotificationManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.preferenceManagerProvider.get());

          case 27: // me.co.pririvex.udg.manager.impl.AttendanceManagerImpl 
          return (T) new AttendanceManagerImpl(singletonCImpl.provideAttendanceServiceProvider.get(), singletonCImpl.attendanceRepositoryImplProvider.get());

          case 28: // me.co.pririvex.udg.rest.service.AttendanceService 
          return (T) AppModule_ProvideAttendanceServiceFactory.provideAttendanceService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 29: // me.co.pririvex.udg.data.repository.impl.AttendanceRepositoryImpl 
          return (T) new AttendanceRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 30: // me.co.pririvex.udg.manager.impl.SubjectManagerImpl 
          // SubjectManagerImpl needs ConfigManager as well as its repositories and service; it is
          // reached through bindSubjectManagerProvider, so the attendance, exam registration,
          // schedule and subject consumers share one instance.
          return (T) new SubjectManagerImpl(singletonCImpl.bindConfigManagerProvider.get(), singletonCImpl.bindSubjectRepositoryProvider.get(), singletonCImpl.provideSubjectServiceProvider.get(), singletonCImpl.subjectNewsRepositoryImplProvider.get(), singletonCImpl.preferenceManagerProvider.get());

          case 31: // me.co.pririvex.udg.data.repository.impl.SubjectRepositoryImpl 
          return (T) new SubjectRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 32: // me.co.pririvex.udg.rest.service.SubjectService 
          return (T) AppModule_ProvideSubjectServiceFactory.provideSubjectService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 33: // me.co.pririvex.udg.data.repository.impl.SubjectNewsRepositoryImpl 
          return (T) new SubjectNewsRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 34: // me.co.pririvex.udg.manager.impl.CarSharingManagerImpl 
          return (T) new CarSharingManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCarSharingServiceProvider.get());

          case 35: // me.co.pririvex.udg.rest.service.CarSharingService 
          return (T) AppModule_ProvideCarSharingServiceFactory.provideCarSharingService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 36: // me.co.pririvex.udg.manager.impl.GradesManagerImpl 
          return (T) new GradesManagerImpl(singletonCImpl.provideGradeServiceProvider.get(), singletonCImpl.preferenceManagerProvider.get(), singletonCImpl.bindGradeRepositoryProvider.get());

          case 37: // me.co.pririvex.udg.rest.service.GradeService 
          return (T) AppModule_ProvideGradeServiceFactory.provideGradeService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 38: // me.co.pririvex.udg.data.repository.impl.GradeRepositoryImpl 
          return (T) new GradeRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 39: // me.co.pririvex.udg.manager.impl.ExamRegistrationManagerImpl 
          // Exam registration builds on SubjectManager, so its first lookup also builds
          // SubjectManagerImpl and ConfigManagerImpl if they are not yet cached.
          return (T) new ExamRegistrationManagerImpl(singletonCImpl.provideExamRegistrationServiceProvider.get(), singletonCImpl.bindSubjectManagerProvider.get());

          case 40: // me.co.pririvex.udg.rest.service.ExamRegistrationService 
          return (T) AppModule_ProvideExamRegistrationServiceFactory.provideExamRegistrationService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 41: // me.co.pririvex.udg.manager.impl.GroupsManagerImpl 
          // GroupsManagerImpl combines two services from the dynamic-host Retrofit with the group
          // repository.
          return (T) new GroupsManagerImpl(singletonCImpl.provideGroupsServiceProvider.get(), singletonCImpl.provideStudentRegistryServiceProvider.get(), singletonCImpl.groupRepositoryImplProvider.get());

          case 42: // me.co.pririvex.udg.rest.service.GroupsService 
          return (T) AppModule_ProvideGroupsServiceFactory.provideGroupsService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 43: // me.co.pririvex.udg.rest.service.StudentRegistryService 
          return (T) AppModule_ProvideStudentRegistryServiceFactory.provideStudentRegistryService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 44: // me.co.pririvex.udg.data.repository.impl.GroupRepositoryImpl 
          return (T) new GroupRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 45: // me.co.pririvex.udg.manager.impl.NewsManagerImpl 
          // NewsManagerImpl receives two NewsService objects of the same type; the argument order
          // alone tells the university service (common Retrofit) from the faculty one
          // (dynamic-host Retrofit), and swapping them would still compile.
          return (T) new NewsManagerImpl(singletonCImpl.newsRepositoryImplProvider.get(), singletonCImpl.provideUniversityNewsServiceProvider.get(), singletonCImpl.provideFacultyNewsServiceProvider.get());

          case 46: // me.co.pririvex.udg.data.repository.impl.NewsRepositoryImpl 
          return (T) new NewsRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          case 47: // me.co.pririvex.udg.rest.service.NewsService 
          // The university NewsService uses the common Retrofit, like ConfigService, and so lacks
          // the auth interceptor.
          return (T) AppModule_ProvideUniversityNewsServiceFactory.provideUniversityNewsService(singletonCImpl.provideRetrofitProvider.get());

          case 48: // me.co.pririvex.udg.rest.service.NewsService 
          // The faculty NewsService uses the dynamic-host Retrofit shared by the other feature
          // services.
          return (T) AppModule_ProvideFacultyNewsServiceFactory.provideFacultyNewsService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 49: // me.co.pririvex.udg.manager.impl.NoteManagerImpl 
          // NoteManagerImpl gets the application Context and the same NoteRepositoryImpl and
          // NoteService that NoteSyncWorker receives.
          return (T) new NoteManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.noteRepositoryImplProvider.get(), singletonCImpl.provideNoteServiceProvider.get(), singletonCImpl.preferenceManagerProvider.get());

          case 50: // me.co.pririvex.udg.manager.impl.ScheduleManagerImpl 
          // ScheduleManagerImpl takes the repository through bindScheduleTermRepositoryProvider,
          // the only cached path to ScheduleTermRepositoryImpl.
          return (T) new ScheduleManagerImpl(singletonCImpl.provideScheduleServiceProvider.get(), singletonCImpl.bindScheduleTermRepositoryProvider.get(), singletonCImpl.bindSubjectManagerProvider.get());

          case 51: // me.co.pririvex.udg.rest.service.ScheduleService 
          return (T) AppModule_ProvideScheduleServiceFactory.provideScheduleService(singletonCImpl.provideDynamicUrlRetrofitProvider.get());

          case 52: // me.co.pririvex.udg.data.repository.impl.ScheduleTermRepositoryImpl 
          return (T) new ScheduleTermRepositoryImpl(singletonCImpl.provideDatabaseProvider.get());

          // An id outside 0 to 52 reaches this branch and throws an AssertionError carrying the
          // id, so a bad wiring fails on the first get() instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
