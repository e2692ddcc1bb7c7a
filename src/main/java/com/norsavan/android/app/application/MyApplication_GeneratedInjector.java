/*
 * An entry point on the singleton graph; Hilt_MyApplication casts the graph to it and calls
 * injectMyApplication once, from onCreate, to fill MyApplication's fields.
 */
package com.norsavan.android.app.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MyApplication.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MyApplication_GeneratedInjector {
  MyApplication injectMyApplication(MyApplication myApplication);
}
