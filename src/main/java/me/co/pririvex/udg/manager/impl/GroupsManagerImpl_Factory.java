/*
 * Builds GroupsManagerImpl from a GroupsService, a StudentRegistryService and a GroupRepository.
 * Each provider is kept unresolved until get(), which fetches all three left to right and forwards
 * them through newInstance to the constructor, producing a new manager every time.
 */
package me.co.pririvex.udg.manager.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.repository.GroupRepository;
import me.co.pririvex.udg.rest.service.GroupsService;
import me.co.pririvex.udg.rest.service.StudentRegistryService;

public final class GroupsManagerImpl_Factory implements Factory<GroupsManagerImpl> {
  private final Provider<GroupsService> groupsServiceProvider;

  /**
   * Resolved between the groups service and the repository, matching its middle position in the
   * constructor's parameters.
   */
  private final Provider<StudentRegistryService> studentRegistryServiceProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  public GroupsManagerImpl_Factory(Provider<GroupsService> groupsServiceProvider,
      Provider<StudentRegistryService> studentRegistryServiceProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.studentRegistryServiceProvider = studentRegistryServiceProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public GroupsManagerImpl get() {
    return newInstance(groupsServiceProvider.get(), studentRegistryServiceProvider.get(), groupRepositoryProvider.get());
  }

  public static GroupsManagerImpl_Factory create(Provider<GroupsService> groupsServiceProvider,
      Provider<StudentRegistryService> studentRegistryServiceProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    return new GroupsManagerImpl_Factory(groupsServiceProvider, studentRegistryServiceProvider, groupRepositoryProvider);
  }

  public static GroupsManagerImpl newInstance(GroupsService groupsService,
      StudentRegistryService studentRegistryService, GroupRepository groupRepository) {
    // Any null passed in goes straight to the constructor; this method performs no checks.
    return new GroupsManagerImpl(groupsService, studentRegistryService, groupRepository);
  }
}
