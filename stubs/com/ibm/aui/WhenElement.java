// Stand-in for the outside renderer API com.ibm.aui, which no registry serves: a condition on an
// element, naming the elements it acts on, each with a flag.
package com.ibm.aui;

import java.util.LinkedHashMap;

public class WhenElement
{
    private boolean m_condition;
    private LinkedHashMap m_items = new LinkedHashMap();

    public void setCondition(boolean condition)
    {
        m_condition = condition;
    }

    public boolean getCondition()
    {
        return m_condition;
    }

    public void addItem(String name, int flag)
    {
        m_items.put(name, new Integer(flag));
    }

    public String[] getItemNames()
    {
        return (String[]) m_items.keySet().toArray(new String[0]);
    }

    /**
     * Returns the flag the named item was added with, or 0 for an item not added.
     */
    public int getItem(String name)
    {
        Integer flag = (Integer) m_items.get(name);
        return flag == null ? 0 : flag.intValue();
    }
}
