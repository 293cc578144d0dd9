package com.ibm.ui.framework;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererHelpEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.ui.util.UtTrace;

import java.util.Arrays;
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
    /**
     * The column elements of each tree table, for the cells of the nodes added under it.
     */
    private Hashtable m_columns = new Hashtable();

    UIRendererListener(UserTaskManager utm)
    {
        super(utm);
    }

    /**
     * Writes what the bound bean holds for the element into it: its value, list data, item list,
     * tree nodes (a node's children when it is expanded), table columns and rows, tree-table
     * nodes with their cells, the selection, and a table's sort and filter criteria or next
     * search result.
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
            if (uiType == 22 || (uiType >= 37 && uiType <= 39))
            {
                loadList(dd, de, m_exchanger.getListDataFromBean(db, binding, uiType));
            }
            if (uiType == 29 || uiType == 39)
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
            else if ((uiType >= 27 && uiType <= 33) || uiType == 37 || uiType == 38)
            {
                dd.setValue(de, m_exchanger.getValueFromBean(db, binding, uiType, formatter));
            }
            else if (uiType == 40)
            {
                removeChildren(dd, de, null);
                AbstractDescriptor[] items = m_exchanger.getColumnDataFromBean(db, binding);
                for (int i = 0; items != null && i < items.length; i++)
                {
                    hashDescriptor(DataUtilities.createChild(dd, de, null, items[i]), items[i]);
                }
            }
            else if (uiType == 17 && event.getID() == RendererDataEvent.NEXT_SEARCH)
            {
                int row = m_exchanger.getNextSearchResultFromBean(db, binding, event.getRow(), event.isAscending());
                dd.setAttribute(de, "SEARCH-RESULT", String.valueOf(row));
                return;
            }
            else if (uiType == 17)
            {
                loadTable(dd, de, db, binding);
            }
            else if (uiType == 20 || uiType == 21 || uiType == 41)
            {
                loadNodes(dd, de, db, binding);
            }
            loadSelection(dd, de, db, binding, uiType);
        }
        catch (DataException e)
        {
            UtTrace.logError(e);
        }
    }

    /**
     * Sets the element's new value, parsed by its formatter, on the bound bean. An edited cell
     * sets its table row or tree-table node; a table's sort, filter or search criteria are set
     * when the event says they changed; an item list sets its items.
     *
     * @throws DataException when the formatter or the bean does not accept the value
     */
    public void valueChanged(RendererDataEvent event) throws DataException
    {
        DataDefinition dd = m_utm.m_dataDefinition;
        DataElement de = event.getDataElement();
        String text = dd.getValue(de);
        DataElement holder = dd.getParentElement(de);
        int holderType = getUIType(holder);
        if (holderType == 18 || holderType == 19)
        {
            // a cell: its row's table, or its tree-table node, is what changed
            de = dd.getParentElement(holder);
        }
        else if (holderType == 40)
        {
            // an item: its item list changed
            de = holder;
        }
        String binding = dd.getAttribute((holderType == 19) ? getTree(dd, de) : de, UITags.AUIMLAttribs[14]);
        int uiType = getUIType(de);
        DataBean db = getBean(binding, uiType);
        if (db == null)
        {
            return;
        }
        try
        {
            if (holderType == 18)
            {
                m_exchanger.setRowOnBean(db, binding, Integer.parseInt(holder.getName()), getItems(dd, holder));
            }
            else if (holderType == 19)
            {
                TreeTableNodeDescriptor node = (TreeTableNodeDescriptor) buildDescriptor(dd, de);
                node.setColumnData(getItems(dd, holder));
                m_exchanger.setTreeTableNodeOnBean(db, binding, node);
            }
            else if (uiType == 17)
            {
                setCriteriaOnBean(dd, de, db, binding, event.getID());
            }
            else if (uiType == 40)
            {
                m_exchanger.setItemDescriptorsOnBean(db, binding, getItems(dd, de));
            }
            else
            {
                setValueOnBean(dd, de, db, binding, uiType);
            }
        }
        catch (IllegalUserDataException e)
        {
            Object[] args = { text, e.getMessage() };
            throw new DataException(m_loader.format("INVALID_VALUE", args));
        }
    }

    private void setValueOnBean(DataDefinition dd, DataElement de, DataBean db, String binding, int uiType) throws DataException
    {
        String value = dd.getValue(de);
        String formatBinding = buildFormatter(dd, de);
        if (formatBinding != null)
        {
            value = parse(formatBinding, value);
        }
        if (uiType == 27 || uiType == 37)
        {
            m_exchanger.setStringValueOnBean(db, binding, value);
        }
        else if (uiType == 28 || uiType == 38)
        {
            m_exchanger.setNumberValueOnBean(db, binding, value);
        }
        else if (uiType == 29 || uiType == 39)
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

    private void setCriteriaOnBean(DataDefinition dd, DataElement table, DataBean db, String binding, int id) throws DataException
    {
        if (id == RendererDataEvent.SORT)
        {
            m_exchanger.setSortCriteriaOnBean(db, binding,
                DataUtilities.convertSortCriteriaToFramework(dd.getSortCriteria(table)));
        }
        else if (id == RendererDataEvent.FILTER)
        {
            m_exchanger.setFilterCriteriaOnBean(db, binding,
                DataUtilities.convertFilterCriteriaToFramework(dd.getFilterCriteria(table)));
        }
        else if (id == RendererDataEvent.SEARCH)
        {
            m_exchanger.setSearchCriteriaOnBean(db, binding,
                DataUtilities.convertTableSearchDescriptorToFramework(dd.getSearchCriteria(table)));
        }
    }

    /**
     * Sets the elements the user selected on the bound bean: names for a list box or item list,
     * row numbers for a table, node descriptors for a tree or tree table. Then tells the
     * selection listeners added under the element's name.
     */
    public void selectionChanged(RendererSelectionEvent event)
    {
        DataDefinition dd = m_utm.m_dataDefinition;
        DataElement de = event.getDataElement();
        try
        {
            String binding = dd.getAttribute(de, UITags.AUIMLAttribs[14]);
            int uiType = getUIType(de);
            DataBean db = getBean(binding, uiType);
            if (db != null)
            {
                setSelectionOnBean(dd, de, db, binding, uiType);
            }
        }
        catch (DataException e)
        {
            UtTrace.logError(e);
        }
        tellListeners(m_selectionListeners, new TaskSelectionEvent(m_utm, event), true);
    }

    private void setSelectionOnBean(DataDefinition dd, DataElement de, DataBean db, String binding, int uiType) throws DataException
    {
        Vector selected = new Vector();
        Vector selectable = getSelectable(dd, de, uiType);
        for (int i = 0; i < selectable.size(); i++)
        {
            DataElement e = (DataElement) selectable.elementAt(i);
            if (DataUtilities.isAttributeTrue(dd.getAttribute(e, "SELECTED"), false))
            {
                selected.add(e);
            }
        }
        if (uiType == 16 || uiType == 40)
        {
            String[] names = new String[selected.size()];
            for (int i = 0; i < names.length; i++)
            {
                names[i] = ((DataElement) selected.elementAt(i)).getName();
            }
            m_exchanger.setListSelectionOnBean(db, binding, names, uiType);
        }
        else if (uiType == 17)
        {
            int[] rows = new int[selected.size()];
            for (int i = 0; i < rows.length; i++)
            {
                rows[i] = Integer.parseInt(((DataElement) selected.elementAt(i)).getName());
            }
            m_exchanger.setSelectedRowsOnBean(db, binding, rows);
        }
        else if (uiType == 20 || uiType == 41)
        {
            NodeDescriptor[] nodes = (uiType == 41) ? new TreeTableNodeDescriptor[selected.size()] : new NodeDescriptor[selected.size()];
            for (int i = 0; i < nodes.length; i++)
            {
                nodes[i] = (NodeDescriptor) buildDescriptor(dd, (DataElement) selected.elementAt(i));
            }
            m_exchanger.setTreeSelectionOnBean(db, binding, nodes, uiType);
        }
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

    /**
     * Replaces the list's children with valid values, or actions for ActionDescriptors.
     */
    private void loadList(DataDefinition dd, DataElement list, AbstractDescriptor[] ads) throws DataException
    {
        removeChildren(dd, list, null);
        for (int i = 0; ads != null && i < ads.length; i++)
        {
            if (ads[i] instanceof ActionDescriptor)
            {
                DataUtilities.createActions(dd, list, null, new AbstractDescriptor[] { ads[i] }, this);
            }
            else
            {
                DataUtilities.createValidValue(dd, list, null, ads[i]);
            }
        }
    }

    /**
     * Replaces the table's children with its columns and one row of cells for each of its rows,
     * and writes its row count and status, filtered row count (-1 with no filtering) and sort
     * and filter criteria.
     */
    private void loadTable(DataDefinition dd, DataElement table, DataBean db, String binding) throws DataException
    {
        removeChildren(dd, table, null);
        DataElement[] columns = createColumns(dd, table, m_exchanger.getRowStructureFromBean(db, binding, 17));
        int count = m_exchanger.getRowCountFromBean(db, binding);
        dd.setAttribute(table, "ROW-COUNT", String.valueOf(count));
        dd.setAttribute(table, "ROW-STATUS", String.valueOf(m_exchanger.getRowStatusFromBean(db, binding)));
        dd.setAttribute(table, "FILTERED-ROW-COUNT", String.valueOf(m_exchanger.getFilteredRowCountFromBean(db, binding)));
        m_exchanger.setRowsToBeRetrievedOnBean(db, binding, 0, count);
        for (int i = 0; i < count; i++)
        {
            DataElement row = dd.createElementAfter(UITags.AUIMLTags[18], table, null, String.valueOf(i));
            ItemDescriptor[] cells = m_exchanger.getRowFromBean(db, binding, i);
            DataElement cell = null;
            for (int j = 0; cells != null && j < cells.length && j < columns.length; j++)
            {
                cell = DataUtilities.createTableCell(dd, columns[j], row, cell, cells[j]);
                hashDescriptor(cell, cells[j]);
            }
        }
        dd.setSortCriteria(table, DataUtilities.convertSortCriteriaToAui(m_exchanger.getSortCriteriaFromBean(db, binding)));
        dd.setFilterCriteria(table, DataUtilities.convertFilterCriteriaToAui(m_exchanger.getFilterCriteriaFromBean(db, binding)));
    }

    /**
     * Replaces the nodes under a tree or tree table, or under an expanded node, with those the
     * bean gives for it; a tree table's columns are rebuilt with its top nodes, and each of its
     * nodes keeps its cells.
     */
    private void loadNodes(DataDefinition dd, DataElement de, DataBean db, String binding) throws DataException
    {
        DataElement top = getTree(dd, de);
        NodeDescriptor parent = (top == de) ? null : (NodeDescriptor) buildDescriptor(dd, de);
        removeChildren(dd, de, UITags.AUIMLTags[19]);
        if (getUIType(top) == 20)
        {
            AbstractDescriptor[] nodes = m_exchanger.getNodeFromBean(db, binding, parent);
            buildNodeElms((nodes == null) ? new AbstractDescriptor[0] : nodes, de, dd);
            return;
        }
        if (top == de)
        {
            m_columns.put(top, createColumns(dd, top, m_exchanger.getRowStructureFromBean(db, binding, 41)));
        }
        AbstractDescriptor[] nodes = m_exchanger.getTreeTableNodeFromBean(db, binding, (TreeTableNodeDescriptor) parent);
        buildNodeElms((nodes == null) ? new AbstractDescriptor[0] : nodes, de, dd);
        DataElement[] columns = (DataElement[]) m_columns.get(top);
        DataElement[] children = dd.getChildElements(de);
        for (int i = 0; i < children.length; i++)
        {
            AbstractDescriptor node = getDescriptor(children[i]);
            if (node instanceof TreeTableNodeDescriptor)
            {
                DataElement cells = dd.createElementAfter(UITags.AUIMLTags[19], children[i], null, null);
                ItemDescriptor[] ids = ((TreeTableNodeDescriptor) node).getColumnData();
                for (int j = 0; ids != null && j < ids.length && j < columns.length; j++)
                {
                    hashDescriptor(DataUtilities.createTableCell(dd, columns[j], cells, ids[j]), ids[j]);
                }
            }
        }
    }

    /**
     * Marks the list entries, table rows or tree nodes the bean has selected as SELECTED, and
     * the others not.
     */
    private void loadSelection(DataDefinition dd, DataElement de, DataBean db, String binding, int uiType) throws DataException
    {
        Vector names = new Vector();
        if (uiType == 16 || uiType == 40)
        {
            String[] selection = m_exchanger.getListSelectionFromBean(db, binding, uiType);
            names.addAll(Arrays.asList((selection == null) ? new String[0] : selection));
        }
        else if (uiType == 17)
        {
            int[] rows = m_exchanger.getSelectedRowsFromBean(db, binding);
            for (int i = 0; rows != null && i < rows.length; i++)
            {
                names.add(String.valueOf(rows[i]));
            }
        }
        else if (uiType == 20 || uiType == 41)
        {
            NodeDescriptor[] nodes = m_exchanger.getTreeSelectionFromBean(db, binding, uiType);
            for (int i = 0; nodes != null && i < nodes.length; i++)
            {
                names.add(nodes[i].getName());
            }
        }
        else
        {
            return;
        }
        Vector selectable = getSelectable(dd, de, uiType);
        for (int i = 0; i < selectable.size(); i++)
        {
            DataElement e = (DataElement) selectable.elementAt(i);
            dd.setAttribute(e, "SELECTED", DataUtilities.getStringValue(names.contains(e.getName())));
        }
    }

    /**
     * Returns what can be selected in the element: a table's rows, a tree's or tree table's
     * nodes, or a list's children.
     */
    private Vector getSelectable(DataDefinition dd, DataElement de, int uiType)
    {
        boolean tree = (uiType == 20 || uiType == 41);
        Vector elements = tree ? DataUtilities.getSubTree(dd, de) : new Vector(Arrays.asList(dd.getChildElements(de)));
        for (int i = elements.size() - 1; i >= 0; i--)
        {
            DataElement e = (DataElement) elements.elementAt(i);
            if ((uiType == 17 && getUIType(e) != 18) || (tree && !(getDescriptor(e) instanceof NodeDescriptor)))
            {
                elements.removeElementAt(i);
            }
        }
        return elements;
    }

    /**
     * Returns the tree or tree table a node lies in, or the element itself when it is one.
     */
    private static DataElement getTree(DataDefinition dd, DataElement de)
    {
        DataElement tree = de;
        while (getUIType(tree) != 20 && getUIType(tree) != 41)
        {
            tree = dd.getParentElement(tree);
        }
        return tree;
    }

    private static DataElement[] createColumns(DataDefinition dd, DataElement parent, ColumnDescriptor[] cds)
    {
        DataElement[] columns = new DataElement[(cds == null) ? 0 : cds.length];
        for (int i = 0; i < columns.length; i++)
        {
            columns[i] = DataUtilities.createColumn(dd, parent, null, cds[i]);
        }
        return columns;
    }

    /**
     * Returns the descriptors of the holder's children, a table row's or node's cells or an
     * item list's items, as the model now has them.
     */
    private ItemDescriptor[] getItems(DataDefinition dd, DataElement holder)
    {
        DataElement[] children = dd.getChildElements(holder);
        ItemDescriptor[] items = new ItemDescriptor[children.length];
        for (int i = 0; i < children.length; i++)
        {
            items[i] = (ItemDescriptor) buildDescriptor(dd, children[i]);
        }
        return items;
    }

    /**
     * Removes the element's children, but those of the kept tag, and their descriptors.
     */
    private void removeChildren(DataDefinition dd, DataElement de, String keptTag) throws DataException
    {
        DataElement[] children = dd.getChildElements(de);
        for (int i = 0; i < children.length; i++)
        {
            if (!children[i].getTagName().equals(keptTag))
            {
                removeChildDescriptors(dd, children[i]);
                dd.removeElement(children[i]);
            }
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
