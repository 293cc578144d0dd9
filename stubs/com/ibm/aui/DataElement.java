// Stand-in for the outside renderer API com.ibm.aui, which no registry serves: one element of an
// in-memory DataDefinition. The definition reads and writes its state.
package com.ibm.aui;

import java.util.HashMap;
import java.util.Vector;

public class DataElement
{
    String m_tag;
    String m_name;
    String m_value;
    DataDefinition m_definition;
    DataElement m_parent;
    Vector m_children = new Vector();
    Vector m_whenElements = new Vector();
    HashMap m_attributes = new HashMap();
    HashMap m_styleProperties = new HashMap();
    /** Caption texts and images by state; the null state holds the plain caption. */
    HashMap m_captionTexts = new HashMap();
    HashMap m_captionImages = new HashMap();
    /** A table's sort, filter and search criteria, under "SORT", "FILTER" and "SEARCH". */
    HashMap m_criteria = new HashMap();

    protected DataElement(String tag, String name)
    {
        m_tag = tag;
        m_name = name;
    }

    /**
     * @throws DataException when the element was created without a name
     */
    public String getName() throws DataException
    {
        if (m_name == null)
        {
            throw new DataException("The " + m_tag + " element has no name");
        }
        return m_name;
    }

    public String getTagName()
    {
        return m_tag;
    }

    public String toString()
    {
        return m_tag + " " + m_name;
    }
}
