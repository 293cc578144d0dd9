// Stand-in for the outside registry API com.ibm.registry, which no registry serves.
package com.ibm.registry;

public class NodeNotFoundException extends RegistryException
{
    public NodeNotFoundException(String path)
    {
        super("Registry node not found: " + path);
    }
}
