// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

public class DataException extends Exception
{
    public DataException(String message)
    {
        super(message);
    }
}
