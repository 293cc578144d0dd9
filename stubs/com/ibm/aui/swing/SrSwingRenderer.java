// Stand-in for the Swing renderer of the outside renderer package, which no registry serves. It
// keeps the model and the properties and draws nothing. render() asks the data listener for the
// value of each element, or has a custom element's ElementRenderer render and load it; each
// public method after render() is a user gesture, made on the model and told to the listeners
// as the real renderer would.
package com.ibm.aui.swing;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.ElementRenderer;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererActionListener;
import com.ibm.aui.RendererChangeListener;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererDataListener;
import com.ibm.aui.RendererException;
import com.ibm.aui.RendererHelpEvent;
import com.ibm.aui.RendererHelpListener;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.TableSearchDescriptor;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class SrSwingRenderer implements Renderer
{
    private DataDefinition m_dataDefinition;
    private Properties m_properties;
    private RendererDataListener m_dataListener;
    private RendererChangeListener m_changeListener;
    private RendererActionListener m_actionListener;
    private RendererHelpListener m_helpListener;

    SrSwingRenderer(DataDefinition dd, Properties properties)
    {
        m_dataDefinition = dd;
        m_properties = properties;
    }

    public void setDataListener(RendererDataListener listener)
    {
        m_dataListener = listener;
    }

    public void setChangeListener(RendererChangeListener listener)
    {
        m_changeListener = listener;
    }

    public void setActionListener(RendererActionListener listener)
    {
        m_actionListener = listener;
    }

    public void setHelpListener(RendererHelpListener listener)
    {
        m_helpListener = listener;
    }

    /**
     * Visits the elements the model holds now, depth first; elements the listener adds on the
     * way are not visited, and those it removes are skipped.
     */
    public void render() throws RendererException
    {
        Vector elements = new Vector();
        collect(null, elements);
        for (int i = 0; i < elements.size(); i++)
        {
            DataElement de = (DataElement) elements.elementAt(i);
            if (m_dataDefinition.getParentElement(de) == null)
            {
                continue;
            }
            String name = nameOf(de);
            ElementRenderer er = (ElementRenderer) m_properties.get(name + ".ELEMENTRENDERER");
            if (er != null)
            {
                er.render(name, this);
                er.loadValue(name);
            }
            else
            {
                m_dataListener.valueNeeded(new RendererDataEvent(this, de));
            }
        }
    }

    /** The user types a value into the named element. */
    public void editValue(String name, String value) throws DataException
    {
        editValue(m_dataDefinition.getElement(name), value);
    }

    /** The user types a value into an element, such as a table cell, that has no unique name. */
    public void editValue(DataElement de, String value) throws DataException
    {
        m_dataDefinition.setValue(de, value);
        m_dataListener.valueChanged(new RendererDataEvent(this, de));
    }

    /** The user selects the elements of those names in the named element, and no others. */
    public void select(String name, String[] selected) throws DataException
    {
        DataElement de = m_dataDefinition.getElement(name);
        Vector elements = new Vector();
        collect(de, elements);
        List names = Arrays.asList(selected);
        for (int i = 0; i < elements.size(); i++)
        {
            DataElement e = (DataElement) elements.elementAt(i);
            m_dataDefinition.setAttribute(e, "SELECTED", names.contains(nameOf(e)) ? "TRUE" : "FALSE");
        }
        m_changeListener.selectionChanged(new RendererSelectionEvent(this, de));
    }

    public void pressAction(String name)
    {
        m_actionListener.actionPerformed(new RendererActionEvent(this, m_dataDefinition.getElement(name)));
    }

    public void askHelp(String name)
    {
        m_helpListener.helpRequested(new RendererHelpEvent(this, m_dataDefinition.getElement(name)));
    }

    /** The user completes the entry in the named element. */
    public void completeEntry(String name)
    {
        m_changeListener.dataCompleted(new RendererDataEvent(this, m_dataDefinition.getElement(name)));
    }

    /** The user opens the named tree node, whose children are then asked for. */
    public void expand(String name) throws DataException
    {
        DataElement de = m_dataDefinition.getElement(name);
        m_dataDefinition.setAttribute(de, "STATE", "OPENED");
        m_dataListener.valueNeeded(new RendererDataEvent(this, de));
    }

    /** The user sorts the named table; its rows are then asked for again. */
    public void sort(String table, ColumnSortDescriptor[] criteria) throws DataException
    {
        DataElement de = m_dataDefinition.getElement(table);
        m_dataDefinition.setSortCriteria(de, criteria);
        m_dataListener.valueChanged(new RendererDataEvent(this, de, RendererDataEvent.SORT, 0, true));
        m_dataListener.valueNeeded(new RendererDataEvent(this, de));
    }

    /** The user filters the named table; its rows are then asked for again. */
    public void filter(String table, ColumnFilterDescriptor[] criteria) throws DataException
    {
        DataElement de = m_dataDefinition.getElement(table);
        m_dataDefinition.setFilterCriteria(de, criteria);
        m_dataListener.valueChanged(new RendererDataEvent(this, de, RendererDataEvent.FILTER, 0, true));
        m_dataListener.valueNeeded(new RendererDataEvent(this, de));
    }

    /**
     * The user searches the named table from startRow on; returns the row found, as the listener
     * writes it to the table's SEARCH-RESULT attribute.
     */
    public int search(String table, TableSearchDescriptor criteria, int startRow, boolean ascending) throws DataException
    {
        DataElement de = m_dataDefinition.getElement(table);
        m_dataDefinition.setSearchCriteria(de, criteria);
        m_dataListener.valueChanged(new RendererDataEvent(this, de, RendererDataEvent.SEARCH, 0, true));
        m_dataListener.valueNeeded(new RendererDataEvent(this, de, RendererDataEvent.NEXT_SEARCH, startRow, ascending));
        return Integer.parseInt(m_dataDefinition.getAttribute(de, "SEARCH-RESULT"));
    }

    /** The user leaves a custom element, whose value its ElementRenderer stores. */
    public void storeValue(String name) throws RendererException
    {
        ((ElementRenderer) m_properties.get(name + ".ELEMENTRENDERER")).storeValue(name);
    }

    private void collect(DataElement de, Vector elements)
    {
        DataElement[] children = m_dataDefinition.getChildElements(de);
        for (int i = 0; i < children.length; i++)
        {
            elements.add(children[i]);
            collect(children[i], elements);
        }
    }

    private static String nameOf(DataElement de)
    {
        try
        {
            return de.getName();
        }
        catch (DataException e)
        {
            return null;
        }
    }
}
