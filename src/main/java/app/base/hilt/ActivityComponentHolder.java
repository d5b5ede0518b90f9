/*
 * Empty abstract base joining ComponentInjector and ComponentHolderBase for subclasses.
 */
package app.base.hilt;

import component.ComponentHolderBase;

import viewmodel.ComponentInjector;

public abstract class ActivityComponentHolder implements ComponentInjector, ComponentHolderBase {

}
