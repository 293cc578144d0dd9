// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

public class RendererException extends Exception
{
    public RendererException(String message)
    {
        super(message);
    }
}
