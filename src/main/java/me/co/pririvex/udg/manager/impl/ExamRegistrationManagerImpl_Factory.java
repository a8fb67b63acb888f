/*
 * Produces ExamRegistrationManagerImpl from an ExamRegistrationService and a SubjectManager. The
 * factory keeps both providers and resolves them only inside get(), service first, then
 * SubjectManager, passing the pair to the constructor via newInstance.
 */
package me.co.pririvex.udg.manager.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.SubjectManager;
import me.co.pririvex.udg.rest.service.ExamRegistrationService;

public final class ExamRegistrationManagerImpl_Factory implements Factory<ExamRegistrationManagerImpl> {
  private final Provider<ExamRegistrationService> examRegistrationServiceProvider;

  /**
   * This provider is resolved on each get(), so whatever its binding does to supply a
   * SubjectManager runs once per manager built here.
   */
  private final Provider<SubjectManager> subjectManagerProvider;

  public ExamRegistrationManagerImpl_Factory(
      Provider<ExamRegistrationService> examRegistrationServiceProvider,
      Provider<SubjectManager> subjectManagerProvider) {
    this.examRegistrationServiceProvider = examRegistrationServiceProvider;
    this.subjectManagerProvider = subjectManagerProvider;
  }

  @Override
  public ExamRegistrationManagerImpl get() {
    return newInstance(examRegistrationServiceProvider.get(), subjectManagerProvider.get());
  }

  public static ExamRegistrationManagerImpl_Factory create(
      Provider<ExamRegistrationService> examRegistrationServiceProvider,
      Provider<SubjectManager> subjectManagerProvider) {
    return new ExamRegistrationManagerImpl_Factory(examRegistrationServiceProvider, subjectManagerProvider);
  }

  public static ExamRegistrationManagerImpl newInstance(
      ExamRegistrationService examRegistrationService, SubjectManager subjectManager) {
    // Argument order matches the constructor's parameters: service first, subject manager second.
    return new ExamRegistrationManagerImpl(examRegistrationService, subjectManager);
  }
}
