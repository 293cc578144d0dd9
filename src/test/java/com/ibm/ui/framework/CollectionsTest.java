/*
 * Tests list, tree, table and tree-table bindings end to end. show() builds a DataDefinition with
 * one bound element of each kind, and UserTaskManager.invoke() fills it from the Shop bean. Each
 * test then reads the model, drives the SrSwingRenderer's gestures (editValue, select, expand,
 * sort, filter, search, pressAction) and checks what reached Shop's fields. Shop's methods are
 * named after a binding attribute plus a suffix such as List, Selection, Children or RowAt, and
 * the tests rely on the framework calling them in both directions.
 */
package com.ibm.ui.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.aui.ColumnDateFilterDescriptor;
import com.ibm.aui.ColumnStringFilterDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.swing.SrSwingRenderer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 4 to 7: lists, trees, tables and tree tables, shown through UserTaskManager.invoke() and
 * used through the stand-in renderer's gestures.
 */
public class CollectionsTest
{
    /**
     * JUnit builds a new test instance for every test method, so each test starts with its own
     * model, bean and manager.
     */
    private DataDefinition dd = new DataDefinition();
    private Shop shop = new Shop();
    /**
     * Shop is registered under its class name, the same class part that bind() writes into each
     * BINDING attribute.
     */
    private UserTaskManager utm = new UserTaskManager(dd, new DataBean[] { shop });
    /**
     * Set in show() after invoke(); the cast holds only when the located renderer factory creates
     * an SrSwingRenderer.
     */
    private SrSwingRenderer renderer;

    /**
     * The fields are package-private so tests can read what the framework wrote back and can set
     * up values before a second invoke().
     */
    public static class Shop implements DataBean
    {
        String m_colour = "Red";
        String[] m_sizes = { "M" };
        ItemDescriptor[] m_extras = { new ItemDescriptor("wrap", "Wrap"), new ItemDescriptor("card", "Card") };
        String[] m_extrasSelection = { "wrap" };
        /**
         * Its m_heard list is expected to receive "action print" when the print action is pressed.
         */
        UserTaskManagerTest.Recorder m_printer = new UserTaskManagerTest.Recorder();
        NodeDescriptor m_treeParent;
        /**
         * Counts expansions so that each expand yields a differently named child (draft1, then
         * draft2). This lets a test tell rebuilt children from stale ones.
         */
        int m_expansions;
        NodeDescriptor[] m_fileSelection = new NodeDescriptor[0];
        Vector m_items = new Vector(Arrays.asList(new String[] { "Bread", "Tea" }));
        /**
         * Indexed by row, like m_items; setOrdersRowAt writes edited times back into it.
         */
        Calendar[] m_dues = { new GregorianCalendar(2026, 0, 1, 8, 0, 0), new GregorianCalendar(2026, 0, 1, 9, 30, 0) };
        /**
         * Row 1 (Tea) starts selected, so the second row element is expected to be SELECTED TRUE.
         */
        int[] m_orderSelection = { 1 };
        int[] m_retrieved;
        ItemDescriptor[] m_editedRow;
        ColumnSortDescriptor[] m_sort = new ColumnSortDescriptor[0];
        ColumnFilterDescriptor[] m_filter = new ColumnFilterDescriptor[0];
        TableSearchDescriptor m_search;
        TreeTableNodeDescriptor[] m_taskSelection = new TreeTableNodeDescriptor[0];
        TreeTableNodeDescriptor m_editedTask;

        public String getColour()
        {
            return m_colour;
        }

        public void setColour(String colour)
        {
            m_colour = colour;
        }

        /**
         * Builds new descriptors on each call; the test reads "Green" from the second child of the
         * colour element.
         */
        public AbstractDescriptor[] getColourList()
        {
            return new AbstractDescriptor[] { new ValueDescriptor("red", "Red"), new ValueDescriptor("green", "Green") };
        }

        public String[] getSizesSelection()
        {
            return m_sizes;
        }

        public void setSizesSelection(String[] sizes)
        {
            m_sizes = sizes;
        }

        public AbstractDescriptor[] getExtrasList()
        {
            return m_extras;
        }

        /**
         * Receives the edited items; editing the card item is expected to change m_extras[1]'s
         * title.
         */
        public void setExtrasList(ItemDescriptor[] extras)
        {
            m_extras = extras;
        }

        public String[] getExtrasSelection()
        {
            return m_extrasSelection;
        }

        public void setExtrasSelection(String[] selection)
        {
            m_extrasSelection = selection;
        }

        public AbstractDescriptor[] getToolsList()
        {
            // The descriptor carries its own listener, and the test expects this entry to become
            // an ACTION element.
            return new AbstractDescriptor[] { new ActionDescriptor("print", "Print", m_printer) };
        }

        /**
         * The test expects the expanded node's descriptor to arrive here before getFilesChildren
         * is called, and null stands for the root.
         */
        public void setFilesTreeParent(NodeDescriptor parent)
        {
            m_treeParent = parent;
        }

        /**
         * The root yields docs, which is expandable, and readme, which is marked a leaf. Under a
         * parent it yields one draft numbered by the expansion count: the first expand gives
         * "Draft 1" and the second gives "Draft 2".
         */
        public AbstractDescriptor[] getFilesChildren()
        {
            if (m_treeParent == null)
            {
                NodeDescriptor readme = new NodeDescriptor("readme", "Read me");
                readme.setLeaf(true);
                return new AbstractDescriptor[] { new NodeDescriptor("docs", "Documents"), readme };
            }
            m_expansions++;
            return new AbstractDescriptor[] { new NodeDescriptor("draft" + m_expansions, "Draft " + m_expansions) };
        }

        public NodeDescriptor[] getFilesSelection()
        {
            return m_fileSelection;
        }

        public void setFilesSelection(NodeDescriptor[] selection)
        {
            m_fileSelection = selection;
        }

        public ColumnDescriptor[] getOrdersRowStructure()
        {
            // The test expects these settings on the column element: FORMATTER-BINDING set to
            // UpperCase's class name, ALLOW-SORTING "TRUE", DEFAULTWIDTH "120", and no
            // ALLOW-FILTERING.
            ColumnDescriptor item = new ColumnDescriptor("item", "Item", 0);
            item.setFormatter(new DataUtilitiesTest.UpperCase());
            item.setAllowSorting(true);
            item.setDefaultWidth(120);
            // The test expects the enumerators to become two valid-value children, the second
            // named dueValidValue1, with ENUMERATION CLOSED. The column element is expected to
            // have no READ-ONLY attribute.
            ColumnDescriptor due = new ColumnDescriptor("due", "Due", 3);
            due.setReadOnly(true);
            due.addEnumerator("08:00:00");
            due.addEnumerator("09:30:00");
            return new ColumnDescriptor[] { item, due };
        }

        public int getOrdersRowStatus()
        {
            return 0;
        }

        /**
         * Two items give ROW-COUNT "2", and the framework is expected to call
         * setOrdersRowsToBeRetrieved(0, 2).
         */
        public int getOrdersRowCount()
        {
            return m_items.size();
        }

        public ItemDescriptor[] getOrdersRowAt(int row)
        {
            // Cell names join the column name and the row index. The time cell for row 1 is
            // expected to show "09:30:00".
            return new ItemDescriptor[] { new ItemDescriptor("item" + row, (String) m_items.elementAt(row)),
                new TimeItemDescriptor("due" + row, m_dues[row]) };
        }

        public void setOrdersRowAt(int row, ItemDescriptor[] cells)
        {
            m_editedRow = cells;
            // The cast assumes the framework hands back a time cell in slot 1. Editing "10:45:00"
            // into row 1 leaves hour 10 and minute 45 in m_dues[1].
            m_dues[row] = ((TimeItemDescriptor) cells[1]).getCalendarValue();
        }

        public int[] getOrdersSelection()
        {
            return m_orderSelection;
        }

        public void setOrdersSelection(int[] rows)
        {
            m_orderSelection = rows;
        }

        public void setOrdersRowsToBeRetrieved(int start, int count)
        {
            m_retrieved = new int[] { start, count };
        }

        public int getOrdersFilteredRowCount()
        {
            // A fixed 1, which the test expects as FILTERED-ROW-COUNT "1".
            return 1;
        }

        public int getOrdersNextSearchResult(int start, boolean ascending)
        {
            // Steps from start in the chosen direction until it leaves the row range and returns
            // the first row whose text contains the search text, or -1. For example, after a
            // descending sort the rows are Tea, Bread; searching "Bread" from 0 upward skips Tea
            // at 0 and returns 1. It reads m_search, so setOrdersSearchCriteria must run first.
            for (int i = start; i >= 0 && i < m_items.size(); i += ascending ? 1 : -1)
            {
                if (((String) m_items.elementAt(i)).contains(m_search.getText()))
                {
                    return i;
                }
            }
            return -1;
        }

        public ColumnSortDescriptor[] getOrdersSortCriteria()
        {
            return m_sort;
        }

        public void setOrdersSortCriteria(ColumnSortDescriptor[] sort)
        {
            m_sort = sort;
            // A descending first criterion reverses Bread, Tea into Tea, Bread. The test then
            // reads Tea from the first row element.
            if (!sort[0].isAscending())
            {
                java.util.Collections.reverse(m_items);
            }
        }

        public ColumnFilterDescriptor[] getOrdersFilterCriteria()
        {
            return m_filter;
        }

        public void setOrdersFilterCriteria(ColumnFilterDescriptor[] filter)
        {
            // Stored as given; the test expects the date filter's slot to arrive null while the
            // string filter keeps its text and match case in the model.
            m_filter = filter;
        }

        public void setOrdersSearchCriteria(TableSearchDescriptor search)
        {
            m_search = search;
        }

        public ColumnDescriptor[] getTasksRowStructure()
        {
            return new ColumnDescriptor[] { new ColumnDescriptor("owner", "Owner", 0) };
        }

        public AbstractDescriptor[] getTasksChildren(TreeTableNodeDescriptor parent)
        {
            // A null parent yields the root "build" owned by Ann; any other parent yields one leaf
            // "test" owned by Bob.
            if (parent == null)
            {
                return new AbstractDescriptor[] { new TreeTableNodeDescriptor("build", "Build",
                    new ItemDescriptor[] { new ItemDescriptor("buildOwner", "Ann") }) };
            }
            TreeTableNodeDescriptor test = new TreeTableNodeDescriptor("test", "Test",
                new ItemDescriptor[] { new ItemDescriptor("testOwner", "Bob") });
            test.setLeaf(true);
            return new AbstractDescriptor[] { test };
        }

        public TreeTableNodeDescriptor[] getTasksSelection()
        {
            return m_taskSelection;
        }

        public void setTasksSelection(TreeTableNodeDescriptor[] selection)
        {
            m_taskSelection = selection;
        }

        public void setTasks(TreeTableNodeDescriptor task)
        {
            // Receives the whole edited node, whose column data is expected to carry the new
            // owner.
            m_editedTask = task;
        }
    }

    @Before
    public void show() throws Exception
    {
        // The UITags indices pick STRING-LIST, LISTBOX, ITEM-LIST, LIST, TREE, TABLE and
        // TREE-TABLE, one element per binding kind.
        bind(UITags.AUIMLTags[37], "colour", "Colour");
        DataElement sizes = bind(UITags.AUIMLTags[16], "sizes", "Sizes");
        // A list box's selection chooses among its valid values, so S, M and L must exist before
        // invoke() marks M as selected.
        dd.createValidValueAfter(sizes, null, "S", "Small");
        dd.createValidValueAfter(sizes, null, "M", "Medium");
        dd.createValidValueAfter(sizes, null, "L", "Large");
        bind(UITags.AUIMLTags[40], "extras", "Extras");
        bind(UITags.AUIMLTags[22], "tools", "Tools");
        bind(UITags.AUIMLTags[20], "files", "Files");
        bind(UITags.AUIMLTags[17], "orders", "Orders");
        bind(UITags.AUIMLTags[41], "tasks", "Tasks");
        // Must run after the elements are bound, since it fills the model from the bean and
        // creates the renderer.
        utm.invoke();
        renderer = (SrSwingRenderer) utm.getRenderer();
    }

    private DataElement bind(String tag, String name, String attribute) throws DataException
    {
        // The element's name is the one tests later look up with dd.getElement.
        DataElement de = dd.createElementAfter(tag, null, null, name);
        // The "Class#Attribute" form joins the bean's scope key with the attribute the getters and
        // setters are named after.
        dd.setAttribute(de, "BINDING", Shop.class.getName() + "#" + attribute);
        return de;
    }

    private DataElement[] children(String name)
    {
        return dd.getChildElements(dd.getElement(name));
    }

    private String selected(String name) throws DataException
    {
        // Reads "TRUE" or "FALSE" for a selectable element found by its name.
        return dd.getAttribute(dd.getElement(name), "SELECTED");
    }

    @Test
    public void listDataAndSelectionsGoBothWays() throws Exception
    {
        // First checks the model as filled by invoke(), then applies gestures, then checks the
        // bean.
        assertEquals("Red", dd.getValue(dd.getElement("colour")));
        assertEquals("Green", dd.getValue(children("colour")[1]));
        assertEquals("TRUE", selected("M"));
        assertEquals("FALSE", selected("S"));
        assertEquals("Card", dd.getValue(dd.getElement("card")));
        assertEquals("TRUE", selected("wrap"));

        renderer.editValue("colour", "Green");
        renderer.select("sizes", new String[] { "S", "L" });
        renderer.select("extras", new String[] { "card" });
        renderer.editValue("card", "Birthday card");
        assertEquals("Green", shop.m_colour);
        assertArrayEquals(new String[] { "S", "L" }, shop.m_sizes);
        assertArrayEquals(new String[] { "card" }, shop.m_extrasSelection);
        assertEquals("Birthday card", shop.m_extras[1].getTitle());
    }

    @Test
    public void actionDescriptorsInListDataBecomeActionsWithTheirListeners() throws Exception
    {
        DataElement print = children("tools")[0];
        assertEquals("ACTION", print.getTagName());
        assertEquals("Print", dd.getCaptionText(print));
        renderer.pressAction("print");
        assertEquals(Arrays.asList(new String[] { "action print" }), shop.m_printer.m_heard);
    }

    @Test
    public void expandingANodeRebuildsItsChildrenWithoutStaleDescriptors() throws Exception
    {
        DataElement docs = dd.getElement("docs");
        assertEquals("NODE", docs.getTagName());
        assertEquals("Read me", dd.getValue(dd.getElement("readme")));
        // Expanding docs is expected to pass its own descriptor to setFilesTreeParent and to
        // attach the draft child.
        renderer.expand("docs");
        DataElement first = dd.getChildElements(docs)[0];
        NodeDescriptor docsDescriptor = shop.m_treeParent;
        assertSame(docsDescriptor, utm.m_listener.getDescriptor(docs));
        assertEquals("draft1", utm.m_listener.getDescriptor(first).getName());

        // A second expand replaces the children rather than adding to them. The old child's
        // descriptor is expected to be dropped, while docs keeps the same descriptor instance.
        renderer.expand("docs");
        assertSame(docsDescriptor, shop.m_treeParent);
        assertEquals(1, children("docs").length);
        assertEquals("Draft 2", dd.getCaptionText(children("docs")[0]));
        assertNull(utm.m_listener.getDescriptor(first));
    }

    @Test
    public void treeSelectionsGoBothWays() throws Exception
    {
        renderer.select("files", new String[] { "docs" });
        assertEquals(1, shop.m_fileSelection.length);
        assertSame(utm.m_listener.getDescriptor(dd.getElement("docs")), shop.m_fileSelection[0]);

        // A new descriptor that matches readme only by name. After invoke() re-reads the
        // selection, readme is expected to be selected and docs not.
        shop.m_fileSelection = new NodeDescriptor[] { new NodeDescriptor("readme", "Read me") };
        utm.invoke();
        assertEquals("TRUE", selected("readme"));
        assertEquals("FALSE", selected("docs"));
    }

    @Test
    public void tableColumnsRowsAndSelectionGoBothWays() throws Exception
    {
        DataElement orders = dd.getElement("orders");
        // The first two children are the columns and the next two are the rows, so children[3] is
        // the Tea row.
        DataElement[] children = children("orders");
        assertEquals("Item", dd.getCaptionText(children[0]));
        assertEquals("TIME", children[1].getTagName());
        assertEquals("2", dd.getAttribute(orders, "ROW-COUNT"));
        assertEquals("0", dd.getAttribute(orders, "ROW-STATUS"));
        assertEquals("1", dd.getAttribute(orders, "FILTERED-ROW-COUNT"));
        assertArrayEquals(new int[] { 0, 2 }, shop.m_retrieved);
        DataElement[] tea = dd.getChildElements(children[3]);
        assertEquals("Tea", dd.getValue(tea[0]));
        assertEquals("09:30:00", dd.getValue(tea[1]));
        assertEquals("TRUE", dd.getAttribute(children[3], "SELECTED"));
        assertEquals("FALSE", dd.getAttribute(children[2], "SELECTED"));

        renderer.editValue(tea[1], "10:45:00");
        assertEquals("Tea", shop.m_editedRow[0].getTitle());
        assertEquals(10, shop.m_dues[1].get(Calendar.HOUR_OF_DAY));
        assertEquals(45, shop.m_dues[1].get(Calendar.MINUTE));
        renderer.select("orders", new String[] { "0" });
        assertArrayEquals(new int[] { 0 }, shop.m_orderSelection);
    }

    @Test
    public void columnPropertiesSetByTheBeanReachTheColumnElements() throws Exception
    {
        DataElement item = dd.getElement("item");
        assertEquals(DataUtilitiesTest.UpperCase.class.getName(), dd.getAttribute(item, "FORMATTER-BINDING"));
        assertEquals("TRUE", dd.getStyleProperty(item, "ALLOW-SORTING"));
        assertNull(dd.getStyleProperty(item, "ALLOW-FILTERING"));
        assertEquals("120", dd.getStyleProperty(item, "DEFAULTWIDTH"));
        DataElement due = dd.getElement("due");
        assertEquals("CLOSED", dd.getAttribute(due, "ENUMERATION"));
        assertNull(dd.getAttribute(due, "READ-ONLY"));
        assertEquals("09:30:00", dd.getValue(dd.getElement("dueValidValue1")));
        assertEquals(2, dd.getChildElements(due).length);
    }

    @Test
    public void tableSortFilterAndSearchGoBothWays() throws Exception
    {
        // Sorting descending also reverses Shop's items, which changes what the model shows.
        renderer.sort("orders", new com.ibm.aui.ColumnSortDescriptor[] { new com.ibm.aui.ColumnSortDescriptor("item", false) });
        assertEquals("item", shop.m_sort[0].getColumnName());
        assertEquals(false, shop.m_sort[0].isAscending());
        DataElement orders = dd.getElement("orders");
        assertEquals("Tea", dd.getValue(dd.getChildElements(dd.getChildElements(orders)[2])[0]));
        assertEquals("item", dd.getSortCriteria(orders)[0].getColumnName());

        renderer.filter("orders", new com.ibm.aui.ColumnFilterDescriptor[] {
            new ColumnStringFilterDescriptor("item", "Te", 1, true), new ColumnDateFilterDescriptor("due") });
        ColumnStringFilterDescriptor filter = (ColumnStringFilterDescriptor) dd.getFilterCriteria(orders)[0];
        assertEquals("Te", filter.getText());
        assertEquals(true, filter.isMatchCase());
        assertNull(shop.m_filter[1]);

        // Search is expected to store the criteria in the bean and return the bean's result: row 1
        // for "Bread" after the reversal.
        int found = renderer.search("orders", new com.ibm.aui.TableSearchDescriptor(new String[] { "item" }, "Bread", 0, false), 0, true);
        assertEquals("Bread", shop.m_search.getText());
        assertEquals(1, found);
    }

    @Test
    public void treeTableNodesCarryTheirCellsBothWays() throws Exception
    {
        DataElement build = dd.getElement("build");
        assertEquals("Owner", dd.getCaptionText(children("tasks")[0]));
        assertEquals("Ann", dd.getValue(dd.getChildElements(dd.getChildElements(build)[0])[0]));

        // Expanding build is expected to fetch its child test through getTasksChildren. Editing
        // test's owner cell should then send the whole node to setTasks.
        renderer.expand("build");
        DataElement test = dd.getElement("test");
        DataElement owner = dd.getChildElements(dd.getChildElements(test)[0])[0];
        assertEquals("Bob", dd.getValue(owner));
        renderer.editValue(owner, "Cy");
        assertEquals("test", shop.m_editedTask.getName());
        assertEquals("Cy", shop.m_editedTask.getColumnData()[0].getTitle());

        renderer.select("tasks", new String[] { "test" });
        // Selecting test is expected to return the same descriptor instance that the edit passed
        // to setTasks.
        assertSame(shop.m_editedTask, shop.m_taskSelection[0]);
    }
}
