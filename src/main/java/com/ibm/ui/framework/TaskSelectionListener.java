package com.ibm.ui.framework;

import java.util.EventListener;

/**
 * Told when the selection of the element it was added for changes.
 */
public interface TaskSelectionListener extends EventListener
{
    void selectionChanged(TaskSelectionEvent event);
}
