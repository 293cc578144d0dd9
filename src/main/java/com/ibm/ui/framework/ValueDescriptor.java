package com.ibm.ui.framework;

/**
 * A read-only value, such as an entry of a list, with an image.
 */
public class ValueDescriptor extends AbstractDescriptor
{
    private String m_imageSrc;

    public ValueDescriptor()
    {
    }

    public ValueDescriptor(String name, String title)
    {
        super(name, title);
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }

    public void setImageSrc(String uri)
    {
        m_imageSrc = uri;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
