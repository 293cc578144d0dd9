package com.ibm.ui.framework;

import java.util.EventListener;

/**
 * Told when the user completes the entry of the element it was added for.
 */
public interface TaskNotifyCompleteListener extends EventListener
{
    void notifyComplete(TaskSelectionEvent event);
}
