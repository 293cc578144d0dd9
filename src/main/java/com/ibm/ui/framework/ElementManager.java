package com.ibm.ui.framework;

/**
 * Supplied by the application for a custom element, under "<name>.ELEMENTMANAGER" in the
 * properties given to UserTaskManager: renders the element and loads and stores its value.
 */
public interface ElementManager
{
    Object render(String name, UserTaskManager utm) throws TaskManagerException;

    void load(String name) throws TaskManagerException;

    void store(String name) throws TaskManagerException;
}
