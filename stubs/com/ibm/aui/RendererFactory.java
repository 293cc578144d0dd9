// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

import java.util.Properties;

public interface RendererFactory
{
    /**
     * Creates a renderer for the model. A property "<name>.ELEMENTRENDERER" holds the
     * ElementRenderer of the custom element of that name.
     */
    Renderer createRenderer(DataDefinition dd, Properties properties);
}
