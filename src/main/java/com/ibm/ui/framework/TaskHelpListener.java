package com.ibm.ui.framework;

import java.util.EventListener;

/**
 * Told when the user asks for help on an element.
 */
public interface TaskHelpListener extends EventListener
{
    void helpRequested(TaskSelectionEvent event);
}
