package com.ibm.ui.framework;

import java.util.EventListener;

/**
 * Told of a pressed action, or of the panel's commit or cancel.
 */
public interface TaskActionListener extends EventListener
{
    void actionPerformed(TaskActionEvent event);
}
