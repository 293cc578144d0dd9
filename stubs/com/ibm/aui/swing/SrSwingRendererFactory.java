// Stand-in for the Swing renderer factory of the outside renderer package, which no registry
// serves. The renderer it creates draws nothing; see SrSwingRenderer.
package com.ibm.aui.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererFactory;

import java.util.Properties;

public class SrSwingRendererFactory implements RendererFactory
{
    public SrSwingRendererFactory()
    {
    }

    public Renderer createRenderer(DataDefinition dd, Properties properties)
    {
        return new SrSwingRenderer(dd, properties);
    }
}
