// Stand-in for the outside renderer API com.ibm.aui, which no registry serves: an in-memory
// model of a panel. Its elements form a tree under a root GROUP element; a null parent stands for
// that root. Each element keeps a tag, a name, a value, captions (also per state), attributes,
// style properties, when elements and, for tables, sort, filter and search criteria.
package com.ibm.aui;

import com.ibm.aui.shared.CmDataItemElement;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class DataDefinition
{
    private static final List DATA_ITEM_TAGS =
        Arrays.asList(new String[] { "STRING", "NUMBER", "DATE", "TIME", "BOOLEAN", "IMAGE", "AUDIO" });

    private DataElement m_root = new DataElement("GROUP", null);

    public DataDefinition()
    {
        m_root.m_definition = this;
    }

    /**
     * Creates an element of any tag under parent (null for the root), after insert, or last when
     * insert is null. The data item tags give a CmDataItemElement.
     */
    public DataElement createElementAfter(String tag, DataElement parent, DataElement insert, String name) throws DataException
    {
        return create(tag, parent, insert, name, 1);
    }

    private DataElement create(String tag, DataElement parent, DataElement insert, String name, int offset) throws DataException
    {
        DataElement p = (parent == null) ? m_root : item(parent);
        int index = p.m_children.size();
        if (insert != null)
        {
            index = p.m_children.indexOf(insert);
            if (index < 0)
            {
                throw new DataException(insert + " is not a child of " + p);
            }
            index += offset;
        }
        DataElement de = DATA_ITEM_TAGS.contains(tag) ? new CmDataItemElement(tag, name) : new DataElement(tag, name);
        de.m_definition = this;
        de.m_parent = p;
        p.m_children.add(index, de);
        return de;
    }

    public DataElement createStringElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("STRING", parent, insert, name, 1);
    }

    public DataElement createStringElementBefore(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("STRING", parent, insert, name, 0);
    }

    public DataElement createNumberElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("NUMBER", parent, insert, name, 1);
    }

    public DataElement createNumberElementBefore(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("NUMBER", parent, insert, name, 0);
    }

    public DataElement createDateElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("DATE", parent, insert, name, 1);
    }

    public DataElement createDateElementBefore(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("DATE", parent, insert, name, 0);
    }

    public DataElement createTimeElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("TIME", parent, insert, name, 1);
    }

    public DataElement createTimeElementBefore(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("TIME", parent, insert, name, 0);
    }

    public DataElement createBooleanElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("BOOLEAN", parent, insert, name, 1);
    }

    public DataElement createBooleanElementBefore(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("BOOLEAN", parent, insert, name, 0);
    }

    public DataElement createImageElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("IMAGE", parent, insert, name, 1);
    }

    public DataElement createImageElementBefore(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("IMAGE", parent, insert, name, 0);
    }

    public DataElement createAudioElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("AUDIO", parent, insert, name, 1);
    }

    public DataElement createAudioElementBefore(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("AUDIO", parent, insert, name, 0);
    }

    public DataElement createNodeElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("NODE", parent, insert, name, 1);
    }

    public DataElement createActionElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("ACTION", parent, insert, name, 1);
    }

    public DataElement createActionGroupElementAfter(DataElement parent, DataElement insert, String name) throws DataException
    {
        return create("ACTION-GROUP", parent, insert, name, 1);
    }

    public DataElement createValidValueAfter(DataElement parent, DataElement insert, String name, String value) throws DataException
    {
        DataElement de = create("VALID-VALUE", parent, insert, name, 1);
        de.m_value = value;
        return de;
    }

    public void removeElement(DataElement de) throws DataException
    {
        item(de).m_parent.m_children.remove(de);
        de.m_parent = null;
    }

    /**
     * Returns the children of de, or of the root when de is null, in order.
     */
    public DataElement[] getChildElements(DataElement de)
    {
        DataElement p = (de == null) ? m_root : de;
        return (DataElement[]) p.m_children.toArray(new DataElement[0]);
    }

    /**
     * Returns the parent of de: the root GROUP element for a top-level element.
     */
    public DataElement getParentElement(DataElement de)
    {
        return de.m_parent;
    }

    /**
     * Returns the first element of that name, depth first, or null.
     */
    public DataElement getElement(String name)
    {
        Vector open = new Vector(m_root.m_children);
        while (!open.isEmpty())
        {
            DataElement de = (DataElement) open.remove(0);
            if (name.equals(de.m_name))
            {
                return de;
            }
            open.addAll(0, de.m_children);
        }
        return null;
    }

    public WhenElement createWhenElement(DataElement de) throws DataException
    {
        WhenElement we = new WhenElement();
        item(de).m_whenElements.add(we);
        return we;
    }

    public WhenElement[] getWhenElements(DataElement de) throws DataException
    {
        return (WhenElement[]) item(de).m_whenElements.toArray(new WhenElement[0]);
    }

    public String getValue(DataElement de) throws DataException
    {
        return item(de).m_value;
    }

    public void setValue(DataElement de, String value) throws DataException
    {
        item(de).m_value = value;
    }

    public String getAttribute(DataElement de, String name) throws DataException
    {
        return (String) item(de).m_attributes.get(name);
    }

    public void setAttribute(DataElement de, String name, String value) throws DataException
    {
        item(de).m_attributes.put(name, value);
    }

    public String getStyleProperty(DataElement de, String name)
    {
        return (String) de.m_styleProperties.get(name);
    }

    public void setStyleProperty(DataElement de, String name, String value) throws DataException
    {
        item(de).m_styleProperties.put(name, value);
    }

    public String getCaptionText(DataElement de) throws DataException
    {
        return (String) item(de).m_captionTexts.get(null);
    }

    public void setCaptionText(DataElement de, String text) throws DataException
    {
        item(de).m_captionTexts.put(null, text);
    }

    public String getCaptionTextForState(DataElement de, String state) throws DataException
    {
        return (String) item(de).m_captionTexts.get(state);
    }

    public void setCaptionTextForState(DataElement de, String state, String text) throws DataException
    {
        item(de).m_captionTexts.put(state, text);
    }

    public String getCaptionImageSource(DataElement de) throws DataException
    {
        return (String) item(de).m_captionImages.get(null);
    }

    public void setCaptionImageSource(DataElement de, String source) throws DataException
    {
        item(de).m_captionImages.put(null, source);
    }

    public String getCaptionImageSourceForState(DataElement de, String state) throws DataException
    {
        return (String) item(de).m_captionImages.get(state);
    }

    public void setCaptionImageSourceForState(DataElement de, String state, String source) throws DataException
    {
        item(de).m_captionImages.put(state, source);
    }

    public ColumnSortDescriptor[] getSortCriteria(DataElement de) throws DataException
    {
        return (ColumnSortDescriptor[]) item(de).m_criteria.get("SORT");
    }

    public void setSortCriteria(DataElement de, ColumnSortDescriptor[] criteria) throws DataException
    {
        item(de).m_criteria.put("SORT", criteria);
    }

    public ColumnFilterDescriptor[] getFilterCriteria(DataElement de) throws DataException
    {
        return (ColumnFilterDescriptor[]) item(de).m_criteria.get("FILTER");
    }

    public void setFilterCriteria(DataElement de, ColumnFilterDescriptor[] criteria) throws DataException
    {
        item(de).m_criteria.put("FILTER", criteria);
    }

    public TableSearchDescriptor getSearchCriteria(DataElement de) throws DataException
    {
        return (TableSearchDescriptor) item(de).m_criteria.get("SEARCH");
    }

    public void setSearchCriteria(DataElement de, TableSearchDescriptor criteria) throws DataException
    {
        item(de).m_criteria.put("SEARCH", criteria);
    }

    /**
     * @throws DataException when de is null or an element of another definition
     */
    private DataElement item(DataElement de) throws DataException
    {
        if (de == null || de.m_definition != this)
        {
            throw new DataException("Not an element of this data definition: " + de);
        }
        return de;
    }
}
