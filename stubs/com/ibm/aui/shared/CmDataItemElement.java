// Stand-in for the outside renderer API com.ibm.aui, which no registry serves: a data item (a
// STRING, NUMBER, DATE, TIME, BOOLEAN, IMAGE or AUDIO element) of a DataDefinition.
package com.ibm.aui.shared;

import com.ibm.aui.DataElement;

public class CmDataItemElement extends DataElement
{
    public CmDataItemElement(String tag, String name)
    {
        super(tag, name);
    }
}
