// Stand-in for the outside class com.ibm.ui.util.UtProperties, which no registry serves:
// a java.util.Properties that loads a named properties file from the class path.
package com.ibm.ui.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class UtProperties extends Properties
{
    /**
     * Loads the properties file of that name from the class path.
     *
     * @throws IOException when the file is not on the class path or cannot be read
     */
    public void setFileName(String fileName) throws IOException
    {
        InputStream in = UtProperties.class.getClassLoader().getResourceAsStream(fileName);
        if (in == null)
        {
            throw new FileNotFoundException(fileName + " is not on the class path");
        }
        try
        {
            load(in);
        }
        finally
        {
            in.close();
        }
    }
}
