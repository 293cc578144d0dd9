package com.ibm.ui.framework;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererHelpEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.ui.util.UtTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The renderer listener of a UserTaskManager. It moves values between the manager's beans and
 * its DataDefinition through UIDataExchanger, and passes the renderer's events on to the task
 * listeners. An element's uiType is the index of its tag in UITags.AUIMLTags, its binding is its
 * AUIMLAttribs[14] attribute, and its bean is the one in scope under the binding's class part.
 */
class UIRendererListener extends UIAbstractRendererListener
{
    private UIDataExchanger m_exchanger = new UIDataExchanger();

    UIRendererListener(UserTaskManager utm)
    {
        super(utm);
    }

    /**
     * Writes the bound bean's value into the element.
     */
    public void valueNeeded(RendererDataEvent event)
    {
        DataDefinition dd = m_utm.m_dataDefinition;
        DataElement de = event.getDataElement();
        try
        {
            String binding = dd.getAttribute(de, UITags.AUIMLAttribs[14]);
            int uiType = getUIType(de);
            DataBean db = getBean(binding, uiType);
            if (db == null)
            {
                return;
            }
            String formatBinding = buildFormatter(dd, de);
            DataFormatter formatter = (formatBinding == null) ? null : getFormatter(formatBinding);
            if (uiType == 29)
            {
                dd.setValue(de, m_exchanger.getDateValueFromBean(db, binding, formatter));
            }
            else if (uiType == 30)
            {
                dd.setValue(de, m_exchanger.getTimeValueFromBean(db, binding, formatter));
            }
            else if (uiType == 31)
            {
                String value = m_exchanger.getValueFromBean(db, binding, uiType, formatter);
                dd.setValue(de, DataUtilities.getStringValue(DataUtilities.isTrue(value)));
            }
            else if (uiType >= 27 && uiType <= 33)
            {
                dd.setValue(de, m_exchanger.getValueFromBean(db, binding, uiType, formatter));
            }
        }
        catch (DataException e)
        {
            UtTrace.logError(e);
        }
    }

    /**
     * Sets the element's new value, parsed by its formatter, on the bound bean.
     *
     * @throws DataException when the formatter or the bean does not accept the value
     */
    public void valueChanged(RendererDataEvent event) throws DataException
    {
        DataDefinition dd = m_utm.m_dataDefinition;
        DataElement de = event.getDataElement();
        String binding = dd.getAttribute(de, UITags.AUIMLAttribs[14]);
        int uiType = getUIType(de);
        DataBean db = getBean(binding, uiType);
        if (db == null)
        {
            return;
        }
        String value = dd.getValue(de);
        String formatBinding = buildFormatter(dd, de);
        if (formatBinding != null)
        {
            value = parse(formatBinding, value);
        }
        try
        {
            if (uiType == 27)
            {
                m_exchanger.setStringValueOnBean(db, binding, value);
            }
            else if (uiType == 28)
            {
                m_exchanger.setNumberValueOnBean(db, binding, value);
            }
            else if (uiType == 29)
            {
                m_exchanger.setDateValueOnBean(db, binding, value);
            }
            else if (uiType == 30)
            {
                m_exchanger.setTimeValueOnBean(db, binding, value);
            }
            else if (uiType == 31)
            {
                m_exchanger.setBooleanValueOnBean(db, binding, DataUtilities.isTrue(value));
            }
        }
        catch (IllegalUserDataException e)
        {
            Object[] args = { value, e.getMessage() };
            throw new DataException(m_loader.format("INVALID_VALUE", args));
        }
    }

    /**
     * Tells the selection listeners added under the element's name.
     */
    public void selectionChanged(RendererSelectionEvent event)
    {
        tellListeners(m_selectionListeners, new TaskSelectionEvent(m_utm, event), true);
    }

    /**
     * Tells the notify-complete listeners added under the element's name.
     */
    public void dataCompleted(RendererDataEvent event)
    {
        try
        {
            tellListeners(m_dataEnteredListeners, new TaskSelectionEvent(m_utm, event.getDataElement().getName()), false);
        }
        catch (DataException e)
        {
            UtTrace.logError(e);
        }
    }

    /**
     * Tells the listener whose class name is the action's binding, then, for an action whose
     * ACTION-TYPE is COMMIT or CANCEL, the commit or cancel listeners.
     */
    public void actionPerformed(RendererActionEvent event)
    {
        DataDefinition dd = m_utm.m_dataDefinition;
        TaskActionEvent tae = createTaskActionEvent(m_utm, event);
        try
        {
            String listenerClass = dd.getAttribute(event.getDataElement(), UITags.AUIMLAttribs[14]);
            if (listenerClass != null && m_actionListeners.containsKey(listenerClass))
            {
                ((TaskActionListener) m_actionListeners.get(listenerClass)).actionPerformed(tae);
            }
            String type = dd.getAttribute(event.getDataElement(), "ACTION-TYPE");
            Vector listeners = "COMMIT".equals(type) ? m_commitListeners
                : "CANCEL".equals(type) ? m_cancelListeners : new Vector();
            for (int i = 0; i < listeners.size(); i++)
            {
                ((TaskActionListener) listeners.elementAt(i)).actionPerformed(tae);
            }
        }
        catch (DataException e)
        {
            UtTrace.logError(e);
        }
    }

    public void helpRequested(RendererHelpEvent event)
    {
        try
        {
            if (m_taskHelpListener != null)
            {
                m_taskHelpListener.helpRequested(new TaskSelectionEvent(m_utm, event.getDataElement().getName()));
            }
        }
        catch (DataException e)
        {
            UtTrace.logError(e);
        }
    }

    private void tellListeners(Hashtable listeners, TaskSelectionEvent event, boolean selection)
    {
        ListenerManager manager = (ListenerManager) listeners.get(event.getElementName());
        if (manager == null)
        {
            return;
        }
        for (Enumeration e = manager.elements(); e.hasMoreElements();)
        {
            Object listener = e.nextElement();
            if (selection)
            {
                ((TaskSelectionListener) listener).selectionChanged(event);
            }
            else
            {
                ((TaskNotifyCompleteListener) listener).notifyComplete(event);
            }
        }
    }

    /**
     * Returns the index of the element's tag in UITags.AUIMLTags, or -1.
     */
    private static int getUIType(DataElement de)
    {
        for (int i = 0; i < UITags.AUIMLTags.length; i++)
        {
            if (de.getTagName().equalsIgnoreCase(UITags.AUIMLTags[i]))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the bean in scope for a binding on an element of a known uiType, or null.
     */
    private DataBean getBean(String binding, int uiType)
    {
        if (binding == null || uiType < 0)
        {
            return null;
        }
        String className = binding.substring(0, binding.lastIndexOf("#"));
        Vector beans = (Vector) m_beanScope.get(className);
        if (beans == null)
        {
            Object[] args = { className, binding };
            UtTrace.logWarning(m_messages.format("NO_BEAN", args));
            return null;
        }
        return (DataBean) beans.firstElement();
    }

    /**
     * Builds the formatter the element's FORMATTER-BINDING names, and returns that name, or null.
     */
    private String buildFormatter(DataDefinition dd, DataElement de) throws DataException
    {
        String formatBinding = dd.getAttribute(de, "FORMATTER-BINDING");
        if (formatBinding != null)
        {
            DataUtilities.buildFormatter(formatBinding, m_formatters);
        }
        return formatBinding;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
