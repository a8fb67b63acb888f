/*
 * Assembles AttendanceManagerImpl from an AttendanceService and an AttendanceRepository, resolving
 * both providers each time get() is called and passing them to the constructor in that order.
 */
package me.co.pririvex.udg.manager.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.repository.AttendanceRepository;
import me.co.pririvex.udg.rest.service.AttendanceService;

public final class AttendanceManagerImpl_Factory implements Factory<AttendanceManagerImpl> {
  private final Provider<AttendanceService> attendanceServiceProvider;

  private final Provider<AttendanceRepository> attendanceRepositoryProvider;

  public AttendanceManagerImpl_Factory(Provider<AttendanceService> attendanceServiceProvider,
      Provider<AttendanceRepository> attendanceRepositoryProvider) {
    this.attendanceServiceProvider = attendanceServiceProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
  }

  @Override
  public AttendanceManagerImpl get() {
    // Java evaluates arguments left to right, so the service provider is resolved before the
    // repository provider; if the first throws, the second is never asked.
    return newInstance(attendanceServiceProvider.get(), attendanceRepositoryProvider.get());
  }

  public static AttendanceManagerImpl_Factory create(
      Provider<AttendanceService> attendanceServiceProvider,
      Provider<AttendanceRepository> attendanceRepositoryProvider) {
    return new AttendanceManagerImpl_Factory(attendanceServiceProvider, attendanceRepositoryProvider);
  }

  public static AttendanceManagerImpl newInstance(AttendanceService attendanceService,
      AttendanceRepository attendanceRepository) {
    // Argument order must match the constructor's parameter order: service first, repository
    // second.
    return new AttendanceManagerImpl(attendanceService, attendanceRepository);
  }
}
