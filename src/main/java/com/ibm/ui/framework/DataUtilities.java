package com.ibm.ui.framework;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.WhenElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.ui.util.UtTrace;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
  Utility functions to translate between AUI abstract data model and UI framework root abstraction layer
    
  @see         AbstractDescriptor
  @see         EventTask
  @see         ActionDescriptor
  @see         NodeDescriptor
  @see         ItemDescriptor
  @see         TableDescriptor
*/
public class DataUtilities
{
  /**
   * As a static final false, debug() never reaches UtTrace.logDebug.
   */
  static final boolean m_trace=false;

  /**
   * The when codes that createWhenEvents writes for the EventTask types 1 to 8, in type order.
   */
  private static final List WHEN_CODES = Arrays.asList(new Integer[] { 8, 4, 64, 2, 1, 32, 16, 128 });

  /** 
    Boolean indicating if the AUI model string given is 
    "true" or "false".
    @return boolean indicating value of AUI "Boolean" string
  */
  public static boolean isTrue(String str)
  {
   // A null str throws NullPointerException. Any value other than TRUE, in any case, gives false.
   if(str.equalsIgnoreCase("TRUE"))
     return true;
   else
     return false;
  }

  /** 
    Converts a boolean to the AUI model string.
    @return String indicating value of AUI "TRUE" or "FALSE"
  */
  public static String getStringValue(boolean b)
  {
   // Upper-case output, which isTrue accepts, so the two round-trip.
   if(b)
    return "TRUE";
   else
    return "FALSE";
  }

  /**
    Find all the nodes in a subtree 
    @param dd the Data Model to reference
    @param de the node above the first level
   */
   public static Vector getSubTree(DataDefinition dd, DataElement de)
   {
     // Depth-first pre-order, excluding de itself. With children A(B,C) and D the result is
     // [A,B,C,D].
     Vector v = new Vector();
     DataElement[] children=dd.getChildElements(de);

     for(int i=0;i<children.length;i++){
       v.add(children[i]);
       Vector temp=getSubTree(dd, children[i]);
       for (int j=0; j<temp.size(); j++){
         v.add(temp.elementAt(j));
       }
     }
     return v;
   }

  /**
   * Create a framework descriptor type object from the data element.
   *
   * @param dd A model to reference.
   * @param de Represents the examined model node.
   * @return A new instance representing the given data element.
   */
  public static AbstractDescriptor dataElementToAbstractDescriptor(DataDefinition dd,DataElement de)
  {
    AbstractDescriptor ad=null;
    
    // The descriptor type depends only on the parent's tag, compared case-insensitively. Entries
    // 18 and 19 give ItemDescriptor, 20 and 21 give NodeDescriptor, and 16 or any other tag gives
    // ValueDescriptor. de must have a parent element, which is looked up again for each
    // comparison.
    if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[16]))
    {
      ad=new ValueDescriptor();
    }
    else
    if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[19]))
    {
      ad=new ItemDescriptor();
    }else
    if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[18]))
    {
      ad=new ItemDescriptor();
    }else
    if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[20]))
    {
      ad=new NodeDescriptor();
    }else
    if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[21]))
    {
      ad=new NodeDescriptor();
    }else
    {
      ad = new ValueDescriptor();
    }
    try
    {
     ad.setName(de.getName());
     ad.setTitle(dd.getCaptionText(de));
     // An empty or null caption falls back to the element's value as the title.
     if (ad.getTitle()==null || ad.getTitle().equals(""))
     {
      ad.setTitle(dd.getValue(de));
     }
    } catch(DataException e){
        UtTrace.logError(new StringBuffer("Descriptor: ").append(ad.toString()).append("Exception: ").append(e.toString()).toString());
    }
    // Event tasks are read even when the name or title step failed, so a partly filled descriptor
    // is still returned.
    createEventTasks(dd,de,ad);
    return ad;
  }

  /**
    Create a framework descriptor type object from a node within the model.
    
    @param dd A model to reference
    @param parent node within model to add descriptors
    @param insert data element to insert the new node after
    @param ad descriptor class to be applied to the model node
    @return data element inserted into the model
  */
  public static DataElement createChild(DataDefinition dd, DataElement parent, DataElement insert, AbstractDescriptor ad)
  {
    DataElement child=null;

    // A string element is the default
    try{
      // The child is always a string element, whatever the descriptor type. On failure null is
      // returned and no attributes are applied.
      child = dd.createStringElementAfter( parent, insert, ad.getName());
    }catch(DataException e){
        UtTrace.logError(new StringBuffer("Descriptor: ").append(ad.toString()).append("Exception: ").append(e.toString()).toString());
        return null;
    }
    
    applyAttributes(dd, child, ad);

    return child;
  }

  /**
   * Creates an AUI column from a given column descriptor.
   *
   * @param dd the model to find this new column
   * @param parent the selected node with which the column is a sibling
   * @param insert the data element with which the column should be inserted after
   * @param cd the column descriptor found in the column
   * @returns column inserted into the model
   */
  public static com.ibm.aui.DataElement createColumn(DataDefinition dd, DataElement parent, DataElement insert, ColumnDescriptor cd)
  {
      DataElement child=null;

    try
    {
      // Type codes 0 to 6 select string, number, date, time, boolean, image and audio elements.
      // Any other code leaves child null, and the calls below then receive a null element.
      if (cd.getType() == 0)
      {
        child = dd.createStringElementAfter( parent, insert, cd.getName());
      }else
      if (cd.getType() == 1)
      {
        child = dd.createNumberElementAfter( parent, insert, cd.getName());
      }else
      if (cd.getType() == 2)
      {
        child = dd.createDateElementAfter( parent, insert, cd.getName());
      }else
      if (cd.getType() == 3)
      {
        child = dd.createTimeElementAfter( parent, insert, cd.getName());
      }else
      if (cd.getType() == 4)
      {
        child = dd.createBooleanElementAfter( parent, insert, cd.getName());
      }
      else if (cd.getType()==5)
      {
          child = dd.createImageElementAfter( parent, insert, cd.getName());
      }
      else if (cd.getType()==6)
      {
          child = dd.createAudioElementAfter( parent, insert, cd.getName());
      }


      // Only the formatter's class name is stored, not the instance. Rebuilding it from the name,
      // as buildFormatter does, needs a no-argument constructor.
      if ( cd.getFormatter()!=null)
        dd.setAttribute(child, "FORMATTER-BINDING", cd.getFormatter().getClass().getName());
        

      dd.setCaptionText(child,cd.getTitle());
      
      // Null and empty both mean no COMPARATOR property is written.
      if ( ( cd.getSortComparator() == null ) || ( cd.getSortComparator().equals("") ) ) {
          // no comparator to set
      }
      else {
          dd.setStyleProperty(child, "COMPARATOR",cd.getSortComparator());
      }

      // Set enumeration
      if (cd.m_enumerators.size()>0)
      {
          // With enumerators, read-only is expressed only through ENUMERATION CLOSED and the
          // READ-ONLY attribute is not written. Without enumerators, READ-ONLY is written
          // explicitly as TRUE or FALSE.
          if(cd.isReadOnly()) {
              dd.setAttribute(child, "ENUMERATION", "CLOSED");
          } else {
              dd.setAttribute(child, "ENUMERATION", "OPEN");
          }
      } 
      else 
      {
          if(cd.isReadOnly()) {
              dd.setAttribute(child, "READ-ONLY", "TRUE");
          } else {
              dd.setAttribute(child, "READ-ONLY", "FALSE");
          }
      }
                
      Enumeration enumeration = cd.m_enumerators.elements();
      int vIndex=0;
      while(enumeration.hasMoreElements()) 
      {
        String s = (String)enumeration.nextElement();
        try 
        {
          // Valid value names are the column name plus "ValidValue" plus the index, e.g.
          // "StatusValidValue0" and "StatusValidValue1". A failed value is logged and skipped, but
          // vIndex still advances, so the suffix stays equal to the position in m_enumerators.
          dd.createValidValueAfter(child,null,cd.getName()+"ValidValue"+vIndex,s);
        }catch(DataException de){
            UtTrace.logError(de);
        }
        vIndex++;
      }

      //////////////////////////////////////////////////////
      //
      // Additional style properties for sorting, filtering, and searching.
      //

      if ( cd.isAllowSortingSet() ) {
          // A style property is written only when its "Set" flag is true. An unset flag leaves the
          // property absent rather than writing FALSE. The same holds for filtering and searching
          // below.
          if ( cd.isAllowSorting() ) {
              dd.setStyleProperty( child, "ALLOW-SORTING", "TRUE" );
          }
          else {
              dd.setStyleProperty( child, "ALLOW-SORTING", "FALSE" );              
          }
      }

      if ( cd.isAllowFilteringSet() ) {
          if ( cd.isAllowFiltering() ) {
              dd.setStyleProperty( child, "ALLOW-FILTERING", "TRUE" );
          }
          else {
              dd.setStyleProperty( child, "ALLOW-FILTERING", "FALSE" );              
          }
      }

      if ( cd.isAllowSearchingSet() ) {
          if ( cd.isAllowSearching() ) {
              dd.setStyleProperty( child, "ALLOW-SEARCHING", "TRUE" );
          }
          else {
              dd.setStyleProperty( child, "ALLOW-SEARCHING", "FALSE" );              
          }
      }

      // default width
      if ( cd.getDefaultWidth() >= 0 ) {
          // Zero is written as a width, while any negative value writes nothing.
          dd.setStyleProperty( child, "DEFAULTWIDTH", String.valueOf(cd.getDefaultWidth()) );
      }

      // Codes 1, 2 and 3 map to LEFT, CENTER and RIGHT. Any other value writes nothing.
      if ( cd.getAlignment() == 1 ) {
          dd.setStyleProperty( child, "ALIGNMENT", "LEFT" );
      }
      else if ( cd.getAlignment() == 2 ) {
          dd.setStyleProperty( child, "ALIGNMENT", "CENTER" );
      }
      else if ( cd.getAlignment() == 3 ) {
          dd.setStyleProperty( child, "ALIGNMENT", "RIGHT" );
      }

      if ( cd.getHeaderAlignment() == 1 ) {
          dd.setStyleProperty( child, "HEADERALIGNMENT", "LEFT" );
      }
      else if ( cd.getHeaderAlignment() == 2 ) {
          dd.setStyleProperty( child, "HEADERALIGNMENT", "CENTER" );
      }
      else if ( cd.getHeaderAlignment() == 3 ) {
          dd.setStyleProperty( child, "HEADERALIGNMENT", "RIGHT" );
      }

      // PRIMARY and TREECOLUMN are always written, as either TRUE or FALSE.
      if ( cd.isPrimary() ) {
          dd.setStyleProperty( child, "PRIMARY", "TRUE" );
      }
      else {
          dd.setStyleProperty( child, "PRIMARY", "FALSE" );
      }

      if ( cd.isTreeColumn() ) {
          dd.setStyleProperty( child, "TREECOLUMN", "TRUE" );
      }
      else {
          dd.setStyleProperty( child, "TREECOLUMN", "FALSE" );
      }

      return child;
    }catch(DataException e){
      // Any DataException returns null, even if child was already created. The partly configured
      // element then stays in the model.
      UtTrace.logError(new StringBuffer("Descriptor: ").append(cd.toString()).append("Exception: ").append(e.toString()).toString());
    }
    return null;
  }

  /**
   * Constructs a form box cell from a given form box descriptor.
   *
   * @param dd the model to add
   * @param column the column element whose properties the cell takes
   * @param parent the parent node with which the cell is a sibling
   * @param insert the data element with which the cell should be inserted after
   * @param ad the descriptor belonging to the cellbox
   * @return cell element inserted into the model
   */
  public static DataElement createTableCell(DataDefinition dd, DataElement column, DataElement parent, DataElement insert, AbstractDescriptor ad)
  {
    return createTableCellCommon( dd, column, parent, insert, ad, false );
  }
  /**
     Form box cell constructor for a particular parent.

     @param dd the model to add
     @param column the column element whose properties the cell takes
     @param parent the parent node with which the cell is a sibling
     @param ad the descriptor belonging to the cellbox
     @return cell element inserted into the model
  */
  public static DataElement createTableCell(DataDefinition dd, DataElement column, DataElement parent, AbstractDescriptor ad)
  {
      // This overload passes a null insert and before=true, so creation goes through the *Before
      // methods. The other overload inserts after insert.
      return createTableCellCommon( dd, column, parent, null, ad, true );
  }
  
  private static DataElement createTableCellCommon(
    DataDefinition dd, 
    DataElement column, 
    DataElement parent, 
    DataElement insert, 
    AbstractDescriptor ad, 
    final boolean before )
  {
      DataElement child = null;

      String name = null;
      String title = null;

      // ad may be null. Name and title are then null, and applyAttributes returns without doing
      // anything.
      if ( ad != null ) {
          name = ad.getName();
          title = ad.getTitle();
      }


    try 
    {
      // A null column element yields a plain string element with no copied properties. A tag that
      // matches none of the branches leaves child null.
      if (column==null || 
          column.getTagName().equalsIgnoreCase("STRING"))
      {
        if ( before )
          child = dd.createStringElementBefore( parent, insert, name);
        else
          child = dd.createStringElementAfter( parent, insert, name);

        if (column!=null) {
            // Each property is copied only when the column element has it. OPTIMUM-LENGTH, FORMAT,
            // ALIGNMENT and DEFAULTWIDTH are style properties, hence setStyleProperty.
            setProperty(child, column, dd, "MANDATORY" );
            setProperty(child, column, dd, "VALID" );
            setProperty(child, column, dd, "NOTIFY-COMPLETE" );
            setProperty(child, column, dd, "MIN-LENGTH" );
            setProperty(child, column, dd, "MAX-LENGTH" );
            setProperty(child, column, dd, "OBSCURED" );
            setProperty(child, column, dd, "ENUMERATION" );
     	    setStyleProperty(child, column, dd, "OPTIMUM-LENGTH");
     	}
      }else if (column.getTagName().equalsIgnoreCase("NUMBER"))
      {
        if ( before )
          child = dd.createNumberElementBefore( parent, insert,name);
        else
          child = dd.createNumberElementAfter( parent, insert,name);

            setProperty(child, column, dd, "MANDATORY" );
            setProperty(child, column, dd, "VALID" );
            setProperty(child, column, dd, "NOTIFY-COMPLETE" );
            setProperty(child, column, dd, "MIN");
            setProperty(child, column, dd, "MAX");
            setProperty(child, column, dd, "INCREMENT" );
            setProperty(child, column, dd, "PRECISION" );
            setProperty(child, column, dd, "ENUMERATION" );

      }else if (column.getTagName().equalsIgnoreCase("DATE"))
      {
        if ( before )
          child = dd.createDateElementBefore( parent, insert, name);
        else
          child = dd.createDateElementAfter( parent, insert, name);

            setProperty(child, column, dd, "MANDATORY" );
            setProperty(child, column, dd, "VALID" );
            setProperty(child, column, dd, "NOTIFY-COMPLETE" );
            setProperty(child, column, dd, "EARLIEST");
            setProperty(child, column, dd, "LATEST");
            setProperty(child, column, dd, "ENUMERATION" );
    	    setStyleProperty(child, column, dd, "FORMAT");

      }else if (column.getTagName().equalsIgnoreCase("TIME"))
      {
        if ( before )
          child = dd.createTimeElementBefore( parent, insert,name);
        else
          child = dd.createTimeElementAfter( parent, insert,name);

            setProperty(child, column, dd, "MANDATORY" );
            setProperty(child, column, dd, "VALID" );
            setProperty(child, column, dd, "NOTIFY-COMPLETE" );
            setProperty(child, column, dd, "EARLIEST");
            setProperty(child, column, dd, "LATEST");
            setProperty(child, column, dd, "ENUMERATION" );
    	    setStyleProperty(child, column, dd, "FORMAT");

      }else if (column.getTagName().equalsIgnoreCase("BOOLEAN"))
      {
        if ( before )
          child = dd.createBooleanElementBefore( parent, insert, name);
        else
          child = dd.createBooleanElementAfter( parent, insert, name);

            setProperty(child, column, dd, "MANDATORY" );
            setProperty(child, column, dd, "VALID" );
            setProperty(child, column, dd, "NOTIFY-COMPLETE" );
      }else if (column.getTagName().equalsIgnoreCase("IMAGE")){
        
        // create image element
        if ( before )
          child = dd.createImageElementBefore( parent, insert,name);
        else
          child = dd.createImageElementAfter( parent, insert,name);
      
        // For image and audio cells the descriptor title is used as the SRC attribute, not as
        // text.
        dd.setAttribute(child,"SRC",title);

      }else if (column.getTagName().equalsIgnoreCase("AUDIO")){
        
        if ( before )
          child = dd.createAudioElementBefore( parent, insert,name);
        else
          child = dd.createAudioElementAfter( parent, insert,name);

        dd.setAttribute(child,"SRC",title);
      }
      
      if ( column != null ) {
          setProperty(child, column, dd, "SHOWN" );
          setProperty(child, column, dd, "ENABLED" );
          setProperty(child, column, dd, "READ-ONLY" );
          setProperty(child, column, dd, "SELECTED" );
          setStyleProperty( child, column, dd, "ALIGNMENT" );
          setStyleProperty( child, column, dd, "DEFAULTWIDTH" );
      }

    }catch(DataException e){
        String adToString = "";
        if ( ad != null ) {
            adToString = ad.toString();
        }
        UtTrace.logError(new StringBuffer("Descriptor: ").append(adToString).append("Exception: ").append(e.toString()).toString());
        return null;
    }
    // This runs after the copies from the column element, so the descriptor wins where both set
    // the same thing. For example, a ValueDescriptor forces READ-ONLY to TRUE even when the column
    // element carried FALSE.
    applyAttributes(dd, child, ad);
    return child;
  }
  
  /**
   * Checks if property exists and sets it if it does.
   *
   * @param get a node from the data model with which to get whether an attribute exists
   * @param set a node in the data model with which to set an attribute value
   * @param dd the assumed model
   * @param prop the attrubte to change
   *
   * @exception DataException if attribute cannot be got or set
   */
  public static void setProperty(DataElement set, DataElement get, DataDefinition dd, String prop)
  throws DataException
  {
    // The target comes first and the source second. A missing source value leaves whatever the
    // target already has.
    String value = dd.getAttribute(get, prop);
    if ( value != null ) {
        dd.setAttribute(set, prop, value );
    }
  }
  
  /**
   * Checks if a column style property exists and sets it.
   *
   * @param get a node from the data model with which to check who has the style property
   * @param set a node in the data model with which to set the style property
   * @param dd the assumed model
   * @param prop the style property to be set
   *
   * @exception DataException if the style property cannot be set
   */
  public static void setStyleProperty(DataElement set, DataElement get, DataDefinition dd, String prop)
  throws DataException
  {
    String value = dd.getStyleProperty(get, prop);
    if ( value != null ) {
        dd.setStyleProperty(set, prop,value );
    }
  }


  /** 
    Creates a data element within the model for the valid values found within the model.
    
    @param dd model to reference
    @param parent data element to become the parent
    @param insert data element to insert the valid value after
    @param ad AbstractDescriptor framework class to be transformed
    @return element inserted to the model
  */
  public static DataElement createValidValue(DataDefinition dd, DataElement parent, DataElement insert, AbstractDescriptor ad)
  {
   DataElement validValue=null;
   try
   {
    // The descriptor name becomes the valid value's name and its title the displayed value. Only
    // item and value descriptors get a LISTICON.
    validValue = dd.createValidValueAfter(parent, insert, ad.getName(), ad.getTitle());
    createWhenEvents(dd,validValue,ad.getEventTasks());
    if (ad instanceof ItemDescriptor)
    {
      dd.setStyleProperty(validValue,"LISTICON",((ItemDescriptor)ad).getImageSrc());
    }else if (ad instanceof ValueDescriptor)
    {
      dd.setStyleProperty(validValue,"LISTICON",((ValueDescriptor)ad).getImageSrc());
    }
   }catch(DataException e){
        UtTrace.logError(new StringBuffer("Descriptor: ").append(ad.toString()).append("Exception: ").append(e.toString()).toString());
   }
   return validValue;
  }

  /**
   * From a data element extract the appropriate attributes to put into the given
   * descriptor.
   *
   * @param dd the assumed model
   * @param de the node to examine to pull attributes from
   * @param ad the descriptor type to put the new attributes into
   *
   */
  public static void updateDescriptor(DataDefinition dd, DataElement de, AbstractDescriptor ad)
  {
    try
    {
        if (!de.getTagName().equalsIgnoreCase(UITags.AUIMLTags[21]))
        {
            ad.setTitle(dd.getValue(de));
        }else
        {
            ad.setTitle(dd.getCaptionText(de));
        }
        // This is actually an Actiondescriptor
        if (ad instanceof ActionDescriptor)
        {
            ActionDescriptor act=(ActionDescriptor)ad;
            act.setImageSrc(dd.getCaptionImageSource(de));
            // Selection policy?
            int policy=1;
            if (UITags.POLICYStrings[1].equals(dd.getAttribute(de, UITags.AUIMLAttribs[16])))
            policy=2; 

            act.setSelectionPolicy(policy);
            // Descend if necessary
            ActionDescriptor[] sub=act.getSubactions();
            if (sub!=null){
                for (int i=0; i<sub.length; i++) {
                    // Each subaction is updated from its own child element, which createActions
                    // appends in the order of the subactions; recursion follows the subaction
                    // arrays to any depth.
                    updateDescriptor(dd, dd.getChildElements(de)[i], sub[i]);
                }
            }   
                             
        }else if (ad instanceof ValueDescriptor)
        {
            ValueDescriptor vd=(ValueDescriptor)ad;
            vd.setImageSrc(dd.getCaptionImageSource(de));
        }else if (ad instanceof ItemDescriptor)
        {
            ItemDescriptor id=(ItemDescriptor)ad;
            id.setImageSrc(dd.getCaptionImageSource(de));
        }else if (ad instanceof NodeDescriptor)
        {
            NodeDescriptor nd=(NodeDescriptor)ad;
            nd.setImageSrc(dd.getCaptionImageSource(de));
            nd.setImageSrcOpened(dd.getCaptionImageSourceForState(de,"OPENED"));
            // Expansion is requested only for exactly "OPENED", the value applyAttributes writes
            // to this attribute.
            if ("OPENED".equals(dd.getAttribute(de,UITags.AUIMLAttribs[0]))){
               nd.setExpandRequested(true);
            }else{
               nd.setExpandRequested(false);
            }
        
        }

        // Let's grab any Event Tasks here also, in place of those ad held
        ad.removeEventTasks();
        createEventTasks(dd,de,ad);

   }catch(DataException e){
        UtTrace.logError(new StringBuffer("Descriptor: ").append(ad.toString()).append(" Exception: ").append(e.toString()).toString());
   }
  }

  /**
   * Create an AUI descriptor type from a framework descriptor object. The
   * descriptor object is filled in with the new object data.
   *
   * @param dd the assumed model
   * @param de the node with which to apply attributes
   * @param ad the descriptor type to use to place attributes into
   *
   */
  public static void applyAttributes(DataDefinition dd, DataElement de, AbstractDescriptor ad)
  {
    // A null descriptor is a no-op, which createTableCell relies on. Every other call creates new
    // when elements for all of the descriptor's event tasks.
    if (ad==null) return;
    try
    {
        // This is actually an Actiondescriptor
        if (ad instanceof ActionDescriptor)
        {
            ActionDescriptor act=(ActionDescriptor)ad;
            dd.setCaptionImageSource(de,act.getImageSrc());

            // ok add the selection policy
            String policy="";
            // Policies other than 1 or 2 leave the attribute unwritten.
            if (act.getSelectionPolicy()==1) {
                policy=UITags.POLICYStrings[0];
            }
            else
              if (act.getSelectionPolicy()==2) 
                policy=UITags.POLICYStrings[1];

            if (!policy.equals("")) {
                dd.setAttribute(de, UITags.AUIMLAttribs[16], policy);
            }
    
            dd.setCaptionText(de,ad.getTitle());
        }else if (ad instanceof ValueDescriptor)
        {
            ValueDescriptor vd=(ValueDescriptor)ad;
            dd.setCaptionImageSource(de,vd.getImageSrc());
            // Value descriptors always mark the element read-only and put the title in the value,
            // not the caption.
            dd.setAttribute(de,"READ-ONLY","TRUE");
            dd.setValue(de,ad.getTitle());
        }else if (ad instanceof ItemDescriptor)
        {
            ItemDescriptor id=(ItemDescriptor)ad;
            dd.setCaptionImageSource(de,id.getImageSrc());
            // The value is set only on CmDataItemElement instances, while the image is set on
            // every element.
            if (de instanceof CmDataItemElement)
            {
              dd.setValue(de,id.getTitle());
            }
            // The caption is not set for item descriptors
        }else if (ad instanceof NodeDescriptor)
        {
            NodeDescriptor nd=(NodeDescriptor)ad;
            dd.setCaptionImageSource(de,nd.getImageSrc());
            // State captions are written only for non-leaf nodes, and OPENED and CLOSED both get
            // the same title.
            if (!nd.isLeaf()){
                dd.setCaptionImageSourceForState(de,"OPENED",nd.getImageSrcOpened());
                dd.setCaptionTextForState(de,"OPENED",nd.getTitle());
                dd.setCaptionTextForState(de,"CLOSED",nd.getTitle());
            }
            
            if (nd.isExpandRequested()){
              dd.setAttribute(de,UITags.AUIMLAttribs[0],"OPENED");
            }else{
              dd.setAttribute(de,UITags.AUIMLAttribs[0],"CLOSED");
            }
            dd.setCaptionText(de,ad.getTitle());
        }
        // Set up any conditionals from the special descriptors
        createWhenEvents(dd,de,ad.getEventTasks());
    
    }catch(DataException e){
        UtTrace.logError(new StringBuffer("Descriptor: ").append(ad.toString()).append("Exception: ").append(e.toString()).toString());
    }
        
  }

  /**
   *
   * Create the new Action element within the model tree
   *
   * @param datadef the model to add the new actions
   * @param parent the parent to add actions to
   * @param insert the element to insert the actions after
   * @param ads the descriptors to apply
   * @param rl listener to add to
   * 
   */
  static void createActions(DataDefinition datadef, 
                            DataElement parent, 
                            DataElement insert, 
                            AbstractDescriptor[] ads, 
                            UIAbstractRendererListener rl)
  {
    // allocate and hash...
    for (int i=0; i<ads.length; i++)
    {
        // is this grouping (has subaction array > 0
        DataElement ae=null;
        // Every entry is cast to ActionDescriptor. A non-empty subaction array makes a group whose
        // children are inserted with a null insert. A failed group or action creation is logged and
        // returns, abandoning the remaining descriptors. Each element is hashed to its descriptor in rl.
        AbstractDescriptor[] children=((ActionDescriptor)ads[i]).getSubactions();
        if ((children!=null) && (children.length>0))
        {
            // if this is an action group then create a action group
            try
            {
             ae=datadef.createActionGroupElementAfter(parent, insert, ads[i].getName());
            }catch(DataException de){
                UtTrace.logError("Exception creating ActionGroup");
                de.fillInStackTrace();
                UtTrace.logError(de);
                return;
            }
            // Apply attributes to the action group
            applyAttributes(datadef, ae, ads[i]);
            createActions(datadef,ae,null,children,rl);
        }else{
            // we're uing the basic action
            try
            {
             ae=datadef.createActionElementAfter(parent, insert, ads[i].getName());
            }catch(DataException de){
                UtTrace.logError(new StringBuffer("Creating Action Exception ").append(de.toString()).toString());
                return;
            }
            applyAttributes(datadef, ae, ads[i]);
            // Let's melt in the tasklisteners here
            TaskActionListener tal=((ActionDescriptor)ads[i]).getTaskActionListener();
            if (tal!=null)
            {
                try
                {
                  // The listener's class name is recorded on the element, and the same instance is
                  // registered with rl.
                  datadef.setAttribute(ae,UITags.AUIMLAttribs[14],tal.getClass().getName());
                }catch(DataException e){
                 UtTrace.logError(e);
                }
                rl.addActionListener(tal);
            }
           
        }
        // Mark this Descriptor
        rl.hashDescriptor(ae, ads[i]);
    }
  }

  /**
    EventTasks are used by the UI Framework to categorically group events together
    which are attached to the data model.
    
    @param dd the model in which to add WhenElements to
    @param de the model element with which to add descriptors
    @param hts EventTasks created as descriptors
  */
  public static void createWhenEvents(DataDefinition dd, DataElement de, EventTask[] hts)
  {
    if (hts==null){
        return;
    }
    
    for (int i=0;i<hts.length;i++)
    {
        EventTask ht=hts[i];
        try{
            String[] itemNames = ht.getElements();
            for ( int j=0; j < itemNames.length; j++ ) {
                String itemName = itemNames[j];

                WhenElement we=dd.createWhenElement(de);
                we.setCondition(true);
                // One new when element is created per item name per task, always with condition
                // true. Task types map as 1→8, 2→4, 3→64, 4→2, 5→1, 6→32, 7→16 and 8→128. Any
                // other type still creates a when element but adds no item to it.
                if (ht.getType()==8){
                    we.addItem(itemName, 128);
                }else
                if (ht.getType()==7){
                    we.addItem(itemName, 16);
                }else
                if (ht.getType()==2){
                    we.addItem(itemName, 4);
                }else
                if (ht.getType()==1){
                    we.addItem(itemName, 8);
                }else
                if (ht.getType()==5){
                    we.addItem(itemName, 1);
                }else
                if (ht.getType()==3){
                    we.addItem(itemName, 64);
                }else
                if (ht.getType()==6){
                    we.addItem(itemName, 32);
                }else
                if (ht.getType()==4){
                    we.addItem(itemName, 2);
                } 
            }
    
        }catch(DataException e){
            UtTrace.logError(new StringBuffer("EventTask: ").append(ht.toString()).append("Exception: ").append(e.toString()).toString());
        }
    }
  }
  
  /**
   *
   * EventTasks are registered to WhenElements within the Data Model. This method
   * translates the WhenElements within the model to EventTasks that can be
   * manipulated in the framework or add to a descriptor object.
   *
   * @param dd the model in which tyoo extract WhenElements from
   * @param de the model element with which to examine for WhenElements
   * @param ad the descriptor with which to add the WhenElements to
   * @return the descriptor with which adds WhenElements as EventTasks
   * 
   */
  public static AbstractDescriptor createEventTasks(DataDefinition dd, DataElement de, AbstractDescriptor ad)
  {
    WhenElement[] wes=null;
    
    try{
        wes=dd.getWhenElements(de);        
    }catch(DataException e){
        // A read failure is logged and treated as having no when elements, so ad comes back
        // unchanged.
        UtTrace.logError(new StringBuffer("DataElement ").append(de.toString()).append(" cannot have WhenElements").toString());
    }

    if (wes==null){
        debug(new StringBuffer("No WhenElements to create EventTasks from for DataElement ").append(de.toString()).toString());
        return ad;
    }

    for (int i=0;i<wes.length;i++)
    {   
        String[] itemNames = wes[i].getItemNames();
        for ( int j=0; j < itemNames.length; j++ ) {
            // getItem gives the when code that createWhenEvents wrote, mapped back here to its
            // task type (0 for a code it never writes). Each item name becomes its own task
            // holding a single element name.
            int type = WHEN_CODES.indexOf(wes[i].getItem(itemNames[j])) + 1;
            ad.addEventTask(new EventTask(type, new String[]{itemNames[j]}));
        }
    }
    // Return the descriptor
    return ad;
  }
  
  /**
    Checks if the class is instantiable or not by using reflection.
    
    @param cl class to examine
    @returns boolean flag whether a no-argument constructor exists or not.
  */
  public static boolean hasDefaultConstructor(Class cl)
  {
    // Declared constructors of any visibility count, so a private no-argument constructor also
    // returns true. newInstance would then fail, and buildFormatter catches and logs that.
    Constructor[] constructors = cl.getDeclaredConstructors();
    Constructor c;
    for (int i=0; i< constructors.length; i++){
        c = constructors[i];
        Class[] paramTypes = c.getParameterTypes();
        if (paramTypes.length == 0){
            return true;
        }
    }
    return false;
  }

  /**
   *
   * Given a string that represents the formatter binding (a class) construct a formatter
   * object from that indicated class and add it to the formatter hashtable
   *
   * @param formatBinding the class name for the formatter to find
   * @param formatters the hashtable with which to add constructed formatters to
   */
  public static void buildFormatter(  String formatBinding, Hashtable formatters ) {
    // Formatters are cached by binding name, and an existing entry is never replaced. On any
    // failure nothing is stored, so the next call for that name repeats the lookup and the
    // logging.
    if ( !formatters.containsKey(formatBinding) )
    {
        debug(new StringBuffer("Creating formatter: ").append(formatBinding).toString());
        /* create a new instance of the class and add it to the formatters hashtable */
        Class cl = null;
        try
        {
            cl = Class.forName(formatBinding);
        }
        catch (ClassNotFoundException e)
        {
            UtTrace.logError(new StringBuffer("DataFormatter '").append(formatBinding).append("' not found").toString());
            return;
        }
        if(!DataUtilities.hasDefaultConstructor(cl))
        {
            UtTrace.logError(new StringBuffer("No default constructor on data formatter ").append(formatBinding).append("' - Field will not be formatted").toString());
            UtTrace.logError( "Data formatter may need to be created by the application and assigned using UserTaskManager.setFormatter" );
            return;
        }

        DataFormatter formatter;
        
        try{
            // A class that is not a DataFormatter raises ClassCastException, which this catch also
            // handles.
            formatter = (DataFormatter)cl.newInstance();
        }catch(Exception e){
            UtTrace.logError(e);
            return;
        }
        formatters.put(formatBinding, formatter);
    }
  }

  /**
   * Takes the two given properties and modifies the ElementManager class resource
   * pair so that it is represented a different way.
   *
   * @param defaults the defaulted properties to apply
   * @param overrides properties to apply over the defaulted properties
   * @param utm the manager to put the resources into
   * @return the defaulted properties with applied modifications
   */
  static Properties massageProperties(Properties defaults, Properties overrides, UserTaskManager utm)
  {
    Properties newProps = null;
    if (defaults !=null) {
        // Defaults are cloned so the caller's object is not modified. An override replaces a
        // default with the same key.
        newProps = (Properties)defaults.clone();
    }
    else
    {
        newProps = new Properties();
    }
    
    if (overrides!=null){
        for(Enumeration enumeration = overrides.propertyNames(); enumeration.hasMoreElements();){
            Object o = enumeration.nextElement();
            if (o instanceof String){
                String s = (String)o;
                // A key such as "grid.ELEMENTMANAGER" is stored instead as "grid.ELEMENTRENDERER".
                // Its value wraps the ElementManager together with utm. The original
                // ".ELEMENTMANAGER" key is not copied into the result.
                if (s.endsWith(".ELEMENTMANAGER")){
                    UIElementRenderer value = null;
                    try{
                        value = new UIElementRenderer((ElementManager)overrides.get(o),utm);
                    }catch(ClassCastException e){
                        UtTrace.logError(new StringBuffer("Value for key ").append(s).append(" is not an instanceof ElementManager").toString(),e);
                        continue;
                    }
                    int index = s.lastIndexOf(".");
                    String key = new StringBuffer(s.substring(0,index)).append(".ELEMENTRENDERER").toString();
                    newProps.put(key, value);
                } else{
                    newProps.put(o,overrides.get(o));
                }
            }
            else{
                newProps.put(o,overrides.get(o));
            }
        }
        return newProps;
    }else{
        return newProps;
    }
  }
  
  /**
   * Given a value, search through the entire hashtable and remove the value where 
   * ever it is found.
   * @param h Hashtable to remove stale values from 
   * @param value Stale value to remove
   */
  public static void removeValue( Hashtable h, Object value ) {
      if ( h == null || value == null) {
          return;
      }
      Enumeration enumeration = h.keys();
      // A Hashtable key enumeration is not fail-fast, so removing entries while enumerating does
      // not throw. Every key whose value equals value is removed, not just the first.
      while ( enumeration.hasMoreElements() ) {
        Object key = enumeration.nextElement();
        Object nextValue = h.get(key);
        if ( value.equals(nextValue) ) {
            h.remove(key);
        }
      }
  }

  static int getIntStyleProperty( DataDefinition dd, DataElement de,
                                  String key, int defaultValue )
  {
      String val = dd.getStyleProperty(de, key);
      if ( val == null ) {
          return defaultValue;
      }
      // A missing property gives defaultValue. A non-integer string throws NumberFormatException.
      return Integer.parseInt(val);
  }
  
  static void setIntStyleProperty( DataDefinition dd, DataElement de,
                                   String key, int value )
  {
      try
      {
          dd.setStyleProperty(de, key, String.valueOf(value) );
      }
      catch ( DataException e )
      {
          UtTrace.logWarning(new StringBuffer("Cannot set style property ").append( key).append(" on ").append(de.toString()).append(" Exception: ").append(e.toString()).toString());
      }
  }

  static void setBooleanStyleProperty( DataDefinition dd, DataElement de,
                                       String key, boolean value )
  {
      try {
          if ( value ) {
              dd.setStyleProperty(de, key, "TRUE" );
          } else {
              dd.setStyleProperty(de, key, "FALSE"  );
          }
      }
      catch ( DataException e )
      {
          UtTrace.logWarning(new StringBuffer("Cannot set style property ").append( key).append(" on ").append(de.toString()).append(" Exception: ").append(e.toString()).toString());
      }
  }

  static boolean isAttributeTrue(String attrValue, boolean defaultValue){
    boolean value = defaultValue;
    // Only TRUE or FALSE, in any case, override the default. For example, ("yes", true) gives
    // true.
    if(attrValue != null) {
      if(attrValue.equalsIgnoreCase("TRUE")) {
        value = true;
      } else if(attrValue.equalsIgnoreCase("FALSE")) {
        value = false;
      }
    }
    return value;
  }
  
  private static void debug(String s){
    if (m_trace) UtTrace.logDebug(s);
  }

  static ColumnSortDescriptor[] convertSortCriteriaToFramework( com.ibm.aui.ColumnSortDescriptor[] criteria )
  {

      // Null stays null, while an empty input gives a new empty array.
      if ( criteria == null ) {
          return null;
      }

      if ( criteria.length == 0 ) {
          return new ColumnSortDescriptor[ 0 ];
      }

      ColumnSortDescriptor[] newCriteria = new ColumnSortDescriptor[ criteria.length ];
      for ( int i=0; i < newCriteria.length; i++ ) {
          newCriteria[ i ] = new ColumnSortDescriptor( criteria[ i ].getColumnName(),
                                                       criteria[ i ].isAscending() );
      }

      return newCriteria;
  }
  
  
    static ColumnFilterDescriptor[] convertFilterCriteriaToFramework( 
         com.ibm.aui.ColumnFilterDescriptor[] criteria )
    {
        
        if ( criteria == null ) {
            return null;
        }
        
        if ( criteria.length == 0 ) {
            return new ColumnFilterDescriptor[ 0 ];
        }
        
        ColumnFilterDescriptor[] newCriteria = new ColumnFilterDescriptor[ criteria.length ];
        for ( int i=0; i < newCriteria.length; i++ ) {
            // The result keeps the input length. Date and number filters leave a null at their
            // index, e.g. [string, date] gives [converted, null], so readers of the array must
            // allow null entries.
            if ( criteria[ i ] instanceof com.ibm.aui.ColumnStringFilterDescriptor ) {
                com.ibm.aui.ColumnStringFilterDescriptor stringCriteria = 
                    (com.ibm.aui.ColumnStringFilterDescriptor) criteria[ i ];
                newCriteria[ i ] = new ColumnStringFilterDescriptor( 
                    stringCriteria.getColumnName(),
                    stringCriteria.getText(),
                    stringCriteria.getMatchLocation(),
                    stringCriteria.isMatchCase() 
                  );
            }
            else if ( criteria[ i ] instanceof com.ibm.aui.ColumnDateFilterDescriptor ) {
                // date filters are not converted
            }
            else if ( criteria[ i ] instanceof com.ibm.aui.ColumnNumberFilterDescriptor ) {
                // number filters are not converted
            }
            else if ( criteria[ i ] instanceof com.ibm.aui.ColumnBooleanFilterDescriptor ) {
                com.ibm.aui.ColumnBooleanFilterDescriptor booleanCriteria = 
                    (com.ibm.aui.ColumnBooleanFilterDescriptor) criteria[ i ];
                newCriteria[ i ] = new ColumnBooleanFilterDescriptor( 
                                                                       booleanCriteria.getColumnName(),
                                                                       booleanCriteria.isChecked() 
                );
            }
        }
        
        return newCriteria;
    }
    
    
    static com.ibm.aui.ColumnSortDescriptor[] convertSortCriteriaToAui( ColumnSortDescriptor[] criteria )
    {
        
        if ( criteria == null ) {
            return null;
        }
        
        if ( criteria.length == 0 ) {
            return new com.ibm.aui.ColumnSortDescriptor[ 0 ];
        }
        
        com.ibm.aui.ColumnSortDescriptor[] newCriteria = new com.ibm.aui.ColumnSortDescriptor[ criteria.length ];
        for ( int i=0; i < newCriteria.length; i++ ) {
            newCriteria[ i ] = new com.ibm.aui.ColumnSortDescriptor( criteria[ i ].getColumnName(),
                                                       criteria[ i ].isAscending() );
        }
        
        return newCriteria;
    }
    
    
    static com.ibm.aui.ColumnFilterDescriptor[] convertFilterCriteriaToAui( 
         ColumnFilterDescriptor[] criteria )
    {
        
        if ( criteria == null ) {
            return null;
        }
        
        if ( criteria.length == 0 ) {
            return new com.ibm.aui.ColumnFilterDescriptor[ 0 ];
        }
        
        com.ibm.aui.ColumnFilterDescriptor[] newCriteria = new com.ibm.aui.ColumnFilterDescriptor[ criteria.length ];
        for ( int i=0; i < newCriteria.length; i++ ) {
            // Same rule as the AUI-to-framework direction: date and number filters leave a null
            // slot at their index.
            if ( criteria[ i ] instanceof ColumnStringFilterDescriptor ) {
                ColumnStringFilterDescriptor stringCriteria = 
                    (ColumnStringFilterDescriptor) criteria[ i ];
                newCriteria[ i ] = new com.ibm.aui.ColumnStringFilterDescriptor( 
                    stringCriteria.getColumnName(),
                    stringCriteria.getText(),
                    stringCriteria.getMatchLocation(),
                    stringCriteria.isMatchCase() 
                );
            }
            else if ( criteria[ i ] instanceof ColumnDateFilterDescriptor ) {
                // date filters are not converted
            }
            else if ( criteria[ i ] instanceof ColumnNumberFilterDescriptor ) {
                // number filters are not converted
            }
            else if ( criteria[ i ] instanceof ColumnBooleanFilterDescriptor ) {
                ColumnBooleanFilterDescriptor booleanCriteria = 
                    (ColumnBooleanFilterDescriptor) criteria[ i ];
                newCriteria[ i ] = new com.ibm.aui.ColumnBooleanFilterDescriptor(
                                                                      booleanCriteria.getColumnName(),
                                                                      booleanCriteria.isChecked() 
                );
            }
        }
        
        return newCriteria;
    }
    
    
    static TableSearchDescriptor convertTableSearchDescriptorToFramework( 
         com.ibm.aui.TableSearchDescriptor criteria )
    {
        
        if ( criteria == null ) {
            return null;
        }
        
        return new TableSearchDescriptor( criteria.getColumnNames(),
                                          criteria.getText(),
                                          criteria.getMatchLocation(),
                                          criteria.isMatchCase() );        
    }
    
    private static String Copyright()
  {
    return "(C)Copyright Example Corp. 2000, 2001";
  }
}
