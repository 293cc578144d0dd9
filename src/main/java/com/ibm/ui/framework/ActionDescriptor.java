/*
 * Describes either one action with the listener it reports to, or a group holding subactions. Both
 * kinds can also carry an image source and a selection policy.
 */
package com.ibm.ui.framework;

/**
 * An action, or a group of subactions. A pressed action is passed to its TaskActionListener.
 * The selection policy is 1 (single) or 2 (multiple).
 */
public class ActionDescriptor extends AbstractDescriptor
{
    private String m_imageSrc;
    /**
     * Stays 0 until setSelectionPolicy is called, and 0 is neither of the documented policy
     * values.
     */
    private int m_selectionPolicy;
    private ActionDescriptor[] m_subactions;
    private TaskActionListener m_listener;

    public ActionDescriptor()
    {
    }

    /**
     * Builds a single action, so its subactions stay null.
     */
    public ActionDescriptor(String name, String title, TaskActionListener listener)
    {
        super(name, title);
        m_listener = listener;
    }

    /**
     * Builds a group, so its listener stays null and getTaskActionListener returns null for it.
     */
    public ActionDescriptor(String name, String title, ActionDescriptor[] subactions)
    {
        super(name, title);
        m_subactions = subactions;
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }

    public void setImageSrc(String uri)
    {
        m_imageSrc = uri;
    }

    public int getSelectionPolicy()
    {
        return m_selectionPolicy;
    }

    public void setSelectionPolicy(int policy)
    {
        m_selectionPolicy = policy;
    }

    /**
     * Returns the array given to the constructor itself, not a copy.
     */
    public ActionDescriptor[] getSubactions()
    {
        return m_subactions;
    }

    public TaskActionListener getTaskActionListener()
    {
        return m_listener;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
