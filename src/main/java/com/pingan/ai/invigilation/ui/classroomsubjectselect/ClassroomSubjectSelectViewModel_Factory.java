/*
 * Produces ClassroomSubjectSelectViewModel instances that need both a ClassSubjectRepository and a
 * FaceSdkRepository. The constructor and create only store the two providers; get resolves both,
 * the class-subject repository first, and forwards them to newInstance, which calls the view model
 * constructor. newInstance can also be used directly when both repositories are already in hand.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect;

import com.pingan.ai.invigilation.datasource.repository.ClassSubjectRepository;
import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassroomSubjectSelectViewModel_Factory implements Factory<ClassroomSubjectSelectViewModel> {
  private final Provider<ClassSubjectRepository> classSubjectRepoProvider;

  private final Provider<FaceSdkRepository> faceSdkRepoProvider;

  public ClassroomSubjectSelectViewModel_Factory(
      Provider<ClassSubjectRepository> classSubjectRepoProvider,
      Provider<FaceSdkRepository> faceSdkRepoProvider) {
    this.classSubjectRepoProvider = classSubjectRepoProvider;
    this.faceSdkRepoProvider = faceSdkRepoProvider;
  }

  @Override
  public ClassroomSubjectSelectViewModel get() {
    // A new view model comes back on every call, while whether the repositories are shared depends
    // on each provider's own binding.
    return newInstance(classSubjectRepoProvider.get(), faceSdkRepoProvider.get());
  }

  public static ClassroomSubjectSelectViewModel_Factory create(
      Provider<ClassSubjectRepository> classSubjectRepoProvider,
      Provider<FaceSdkRepository> faceSdkRepoProvider) {
    return new ClassroomSubjectSelectViewModel_Factory(classSubjectRepoProvider, faceSdkRepoProvider);
  }

  public static ClassroomSubjectSelectViewModel newInstance(
      ClassSubjectRepository classSubjectRepo, FaceSdkRepository faceSdkRepo) {
    return new ClassroomSubjectSelectViewModel(classSubjectRepo, faceSdkRepo);
  }
}
