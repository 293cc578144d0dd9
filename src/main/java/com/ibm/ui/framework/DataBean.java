package com.ibm.ui.framework;

/**
 * Marks an application's data bean. Its values are bound to model elements by
 * "Class#Attribute" bindings and moved through its getters and setters.
 */
public interface DataBean
{
}
