/*
 * Creates GradesManagerImpl from a GradeService, a PreferenceManager and a GradeRepository. get()
 * resolves the three providers in that order and hands them to newInstance, which calls the
 * constructor with the same ordering, so a new manager is produced per call.
 */
package me.co.pririvex.udg.manager.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.repository.GradeRepository;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.rest.service.GradeService;

public final class GradesManagerImpl_Factory implements Factory<GradesManagerImpl> {
  private final Provider<GradeService> gradeServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<GradeRepository> gradeRepositoryProvider;

  public GradesManagerImpl_Factory(Provider<GradeService> gradeServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GradeRepository> gradeRepositoryProvider) {
    this.gradeServiceProvider = gradeServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gradeRepositoryProvider = gradeRepositoryProvider;
  }

  @Override
  public GradesManagerImpl get() {
    // If any provider throws, later ones are not queried and no manager is returned.
    return newInstance(gradeServiceProvider.get(), preferenceManagerProvider.get(), gradeRepositoryProvider.get());
  }

  public static GradesManagerImpl_Factory create(Provider<GradeService> gradeServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GradeRepository> gradeRepositoryProvider) {
    return new GradesManagerImpl_Factory(gradeServiceProvider, preferenceManagerProvider, gradeRepositoryProvider);
  }

  public static GradesManagerImpl newInstance(GradeService gradeService,
      PreferenceManager preferenceManager, GradeRepository gradeRepository) {
    // Lets callers pass dependencies they already hold, skipping the providers.
    return new GradesManagerImpl(gradeService, preferenceManager, gradeRepository);
  }
}
