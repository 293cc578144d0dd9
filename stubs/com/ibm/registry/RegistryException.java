// Stand-in for the outside registry API com.ibm.registry, which no registry serves.
package com.ibm.registry;

public class RegistryException extends Exception
{
    public RegistryException(String message)
    {
        super(message);
    }
}
