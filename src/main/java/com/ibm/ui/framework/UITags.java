package com.ibm.ui.framework;

/**
 * The tags and attributes of the model that the framework reads and writes. The index of an
 * element's tag in AUIMLTags is the uiType UIDataExchanger takes for it; slots no code uses are
 * null.
 */
public class UITags
{
    public static final String[] AUIMLTags = new String[42];
    public static final String[] AUIMLAttribs = new String[17];
    public static final String[] POLICYStrings = { "SINGLE", "MULTIPLE" };

    static
    {
        AUIMLTags[16] = "LISTBOX";      // a list box: String[] selection of its valid values
        AUIMLTags[17] = "TABLE";
        AUIMLTags[18] = "ROW";          // a table row, holding its cells
        AUIMLTags[19] = "CELLS";        // a tree-table node's cells
        AUIMLTags[20] = "TREE";
        AUIMLTags[21] = "NODE";
        AUIMLTags[22] = "LIST";         // list data only
        AUIMLTags[27] = "STRING";
        AUIMLTags[28] = "NUMBER";
        AUIMLTags[29] = "DATE";
        AUIMLTags[30] = "TIME";
        AUIMLTags[31] = "BOOLEAN";
        AUIMLTags[32] = "IMAGE";
        AUIMLTags[33] = "AUDIO";
        AUIMLTags[37] = "STRING-LIST";  // list data with a String value
        AUIMLTags[38] = "NUMBER-LIST";  // list data with a numeric value
        AUIMLTags[39] = "DATE-LIST";    // list data with a Calendar value
        AUIMLTags[40] = "ITEM-LIST";    // items with a String[] selection
        AUIMLTags[41] = "TREE-TABLE";

        AUIMLAttribs[0] = "STATE";      // OPENED or CLOSED
        AUIMLAttribs[14] = "BINDING";   // "Class#Attribute", or an action's listener class
        AUIMLAttribs[16] = "SELECTION-POLICY";
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
