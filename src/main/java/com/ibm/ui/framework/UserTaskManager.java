package com.ibm.ui.framework;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererException;
import com.ibm.aui.RendererFactory;
import com.ibm.registry.RegistryException;

import java.util.Properties;

/**
 * The application's entry: shows a panel, described by its DataDefinition, with the values of
 * its data beans, and passes what the user does to the beans and to the listeners added here.
 */
public class UserTaskManager
{
    DataDefinition m_dataDefinition;
    private Properties m_properties;
    UIRendererListener m_listener;
    private Renderer m_renderer;

    public UserTaskManager(DataDefinition dd, DataBean[] beans)
    {
        this(dd, beans, null);
    }

    /**
     * @param dd the panel
     * @param beans the beans its elements are bound to, one per class
     * @param elementManagers the ElementManager of each custom element, under
     *        "&lt;name&gt;.ELEMENTMANAGER"; may be null
     */
    public UserTaskManager(DataDefinition dd, DataBean[] beans, Properties elementManagers)
    {
        m_dataDefinition = dd;
        m_properties = elementManagers;
        m_listener = new UIRendererListener(this);
        for (int i = 0; i < beans.length; i++)
        {
            // A binding's class part names the scope its bean is found in.
            m_listener.hashBeanScope(beans[i].getClass().getName(), beans[i]);
        }
    }

    /**
     * Locates the renderer factory, creates the renderer for the panel and renders it.
     *
     * @throws TaskManagerException when no renderer can be created or rendering fails
     */
    public void invoke() throws TaskManagerException
    {
        RendererFactory factory = null;
        try
        {
            factory = new UILocateRenderer().getRendererFactory();
        }
        catch (RegistryException e)
        {
            throw new TaskManagerException(e.getLocalizedMessage());
        }
        if (factory == null)
        {
            throw new TaskManagerException("No renderer factory could be created");
        }
        m_renderer = factory.createRenderer(m_dataDefinition,
            DataUtilities.massageProperties(UILocateRenderer.m_frameworkProps, m_properties, this));
        m_renderer.setDataListener(m_listener);
        m_renderer.setChangeListener(m_listener);
        m_renderer.setActionListener(m_listener);
        m_renderer.setHelpListener(m_listener);
        try
        {
            m_renderer.render();
        }
        catch (RendererException e)
        {
            throw new TaskManagerException(e.getLocalizedMessage());
        }
    }

    /**
     * Returns the renderer the last invoke() created, or null before it.
     */
    public Renderer getRenderer()
    {
        return m_renderer;
    }

    /**
     * Adds a formatter that cannot be built from its class name; elements whose
     * FORMATTER-BINDING is that class name use it.
     */
    public void setFormatter(DataFormatter formatter)
    {
        m_listener.addFormatter(formatter);
    }

    public void addCommitListener(TaskActionListener listener)
    {
        m_listener.addCommitListener(listener);
    }

    public void removeCommitListener(TaskActionListener listener)
    {
        m_listener.removeCommitListener(listener);
    }

    public void addCancelListener(TaskActionListener listener)
    {
        m_listener.addCancelListener(listener);
    }

    public void removeCancelListener(TaskActionListener listener)
    {
        m_listener.removeCancelListener(listener);
    }

    /**
     * Adds the listener of the actions whose BINDING attribute is its class name.
     */
    public void addActionListener(TaskActionListener listener)
    {
        m_listener.addActionListener(listener);
    }

    public void removeActionListener(TaskActionListener listener)
    {
        m_listener.removeActionListener(listener);
    }

    public void setHelpListener(TaskHelpListener listener)
    {
        m_listener.setHelpListener(listener);
    }

    public void addTaskSelectionListener(TaskSelectionListener listener, String name)
    {
        m_listener.addTaskSelectionListener(listener, name);
    }

    public void removeTaskSelectionListener(TaskSelectionListener listener, String name)
    {
        m_listener.removeTaskSelectionListener(listener, name);
    }

    public void addNotifyCompleteListener(TaskNotifyCompleteListener listener, String name)
    {
        m_listener.addNotifyCompleteListener(listener, name);
    }

    public void removeNotifyCompleteListener(TaskNotifyCompleteListener listener, String name)
    {
        m_listener.removeNotifyCompleteListener(listener, name);
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
