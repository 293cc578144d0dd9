/*
 * Moves values between UI controls and data beans by reflection, keyed by a binding of the form
 * "class#attribute" and an int control code. Each public method first calls getExchangeDescriptor,
 * which splits the binding and uses the code's naming pattern to look up the bean's public
 * accessor methods. The method then invokes the accessor it needs. On the way in it turns text
 * into numbers or Calendars, and on the way out it turns Calendars into text. Failures inside the
 * bean are logged and replaced by a default such as an empty string or array, 0, -1 or null. The
 * exception is an IllegalUserDataException thrown by a bean's write method, which reaches the
 * caller of the set methods. The only shared state is a Hashtable from each bean to the descriptor
 * last built for it.
 */
package com.ibm.ui.framework;

import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * In these comments X stands for the attribute part of a binding, used verbatim between a prefix
 * and a suffix. A caller passes the bean, the binding and, for some methods, a control code on
 * every call, and the method names are worked out again from those each time.
 */
class UIDataExchanger
{
    /**
     * Maps each bean, by its equals and hashCode, to the descriptor most recently built for it, so
     * a second binding on the same bean replaces the first entry. getExchangeDescriptor writes and
     * removes entries here but does not read them back.
     */
    private Hashtable m_exchangeDictionary;
    /**
     * Source of log texts. Keys such as NO_GETTOR or INDIRECT_EXCEPTION_THROWN are formatted with
     * an argument array holding the attribute name or the Method involved.
     */
    private UtResourceLoader m_loader;
    private static boolean m_associationTrace = false;

    UIDataExchanger()
     {
         m_exchangeDictionary = new Hashtable();
         m_loader = new UtResourceLoader("com.ibm.ui.framework.UIlogMessages");
     }

    /**
     * Reads one value as text: it invokes the descriptor's getter with no arguments, optionally
     * passes the result through the formatter, and returns its toString. Which getter runs depends
     * on uiType, for example isX for the checkbox code 31 and getX for code 27. An empty string
     * comes back when there is no descriptor or getter, when the value ends up null, or when the
     * call fails.
     */
    public String getValueFromBean (DataBean db, String binding, int uiType, DataFormatter formatter)

    {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, uiType);
        try
         {
           if (ded != null && ded.m_gettor != null)
             {
                try
                 {    // Get the value from the dataBean
                     // A null argument array calls a method with no parameters. A getter that
                     // needs arguments makes invoke throw IllegalArgumentException, which the
                     // second catch logs.
                     Object obj = ded.m_gettor.invoke (ded.m_dataBean, null);
                     if (formatter != null)
                      {
                          // The formatter sees the raw value, null included, before the null test,
                          // so it can turn a missing value into display text of its own.
                          obj = formatter.format (obj);
                      }
                      if (obj != null)
                       {
                           // Primitive results arrive boxed from invoke, so a getter returning int
                           // 7 yields "7" and one returning boolean true yields "true".
                           return obj.toString();
                       }
                 }
                 catch (InvocationTargetException e)
                  {
                      // getTargetException unwraps the exception the bean method itself threw, so
                      // the log carries the bean's own failure rather than the reflection wrapper.
                      // The Method is the message argument.
                      Throwable t = e.getTargetException();
                      Object [] args = { ded.m_gettor };
                      UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                  }
                 catch (Exception e)
                  {
                      // Reflection failures such as IllegalAccessException or
                      // IllegalArgumentException land here and are logged with an empty message
                      // text.
                      UtTrace.logWarning("", e);
                  }
                return "";
             }
         }
        finally
         {
             ;
         }
        return "";
    }

    /**
     * Reads a Calendar through the getter looked up for the date code 29 and renders it as text.
     * With a formatter, the Calendar goes to formatter.format whether or not it is null. Without
     * one, a non-null Calendar is written as four-digit year, month and day joined by hyphens.
     * Null is returned for a missing descriptor or getter, a wrong return type, a null Calendar
     * with no formatter, or a failed call.
     */
    public String getDateValueFromBean (DataBean db, String binding, DataFormatter formatter)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 29);
        try
         {
             if (ded != null && ded.m_gettor != null)
               {
                  try
                    {
                        // The declared return type must be exactly Calendar. A getter declared to
                        // return GregorianCalendar fails this identity test and is reported as
                        // BAD_GETTOR_RETURN_TYPE without being called.
                        if (ded.m_gettor.getReturnType() == Calendar.class)
                          {
                              //  Get the value from the dataBean
                              Calendar cal = (Calendar) ded.m_gettor.invoke (ded.m_dataBean, null);
                              if (formatter != null)
                                {
                                   return formatter.format(cal);
                               }
                               else
                                {
                                    if (cal != null)
                                      {  // Default date format is yyyy-MM-dd
                                         // SimpleDateFormat formats cal.getTime() in the JVM's
                                         // default time zone, not the Calendar's own zone. A
                                         // Calendar set in another zone can therefore show a
                                         // different day near midnight.
                                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                         return sdf.format(cal.getTime());
                                      }
                               }
                         }
                        else
                         {
                             // The message gets the offending Method and the expected class name
                             // as its two arguments.
                             Object [] args = { ded.m_gettor ,Calendar.class.getName()};
                             UtTrace.logWarning(m_loader.format("BAD_GETTOR_RETURN_TYPE",args));
                         }
                    }
                 catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       Object [] args = { ded.m_gettor };
                       UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                   }
                 catch (Exception e)
                  {
                      UtTrace.logWarning("", e);
                  }
            }
        } finally
        {
             ;
        }
        // Reached by every case that did not return a string, including a missing descriptor or
        // getter and a logged failure.
        return null;
    }

    /**
     * Same flow as getDateValueFromBean, but for code 30. The default rendering is hours, minutes
     * and seconds on the 24-hour clock, so a Calendar at 9:05:30 in the evening becomes "21:05:30"
     * and its date part is dropped.
     */
    public String getTimeValueFromBean(DataBean db, String binding, DataFormatter formatter)
    {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 30);
 
       try
         {
             if (ded != null && ded.m_gettor != null)
               {
                  try
                    {
                        // The same exact-Calendar test as in the date reader applies here.
                        if (ded.m_gettor.getReturnType() == Calendar.class)
                          {      //  Get the value from the dataBean
                              Calendar cal = (Calendar) ded.m_gettor.invoke(ded.m_dataBean, null);
                              if (formatter != null)
                                {
                                   return formatter.format(cal);
                               }
                               else
                                {
                                 if (cal != null)
                                  {    // Sets the default time format to HH:mm:ss
                                      // HH is the 0 to 23 hour field, so midnight prints as
                                      // "00:00:00", not with 24.
                                      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                      return sdf.format(cal.getTime());
                                  }
                                }
                         }
                        else
                         {
                             Object [] args = { ded.m_gettor ,Calendar.class.getName()};
                             UtTrace.logWarning(m_loader.format("BAD_GETTOR_RETURN_TYPE",args));
                         }
                    }
                 catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       Object [] args = { ded.m_gettor };
                       UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                   }
                 catch (Exception e)
                  {
                      UtTrace.logWarning("", e);
                  }
            }
        } finally
        {
             ;
        }
        return null;
    }

    /**
     * Returns the entries of a list-style control as AbstractDescriptor objects. For codes 37, 38,
     * 39 and 40 the getXList method sits in m_listGettor and wins. For code 22 the getXList method
     * is stored in m_gettor, so this falls back to it. A null array from the bean becomes an empty
     * array, while a missing descriptor or a failed call gives null.
     */
    public AbstractDescriptor[] getListDataFromBean (DataBean db, String binding, int uiType)
     {
         DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, uiType);

         try
          {
              if (ded != null && (ded.m_gettor != null || ded.m_listGettor != null))
               {
                   try
                    {   //Use the list getter method when present, otherwise the gettor
                        AbstractDescriptor[] ads = null;
                        if (ded.m_listGettor != null)
                         {
                             // The cast throws ClassCastException if the method returns some other
                             // type. That exception is caught and logged below, and null is
                             // returned.
                             ads = (AbstractDescriptor[]) ded.m_listGettor.invoke (ded.m_dataBean, null);
                         }
                        else
                         {
                             ads = (AbstractDescriptor[]) ded.m_gettor.invoke (ded.m_dataBean, null);
                         }
                        if (ads == null)
                          {
                              // Normalising null to a zero-length array makes a bean that returns
                              // null look the same to the caller as one that returns an empty
                              // array.
                              ads = new AbstractDescriptor[]{ };
                          }
                        return ads;
                    }
                   catch (InvocationTargetException e)
                    {
                        Throwable t = e.getTargetException();
                        Object [] args = { ded.m_gettor };
                        UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                    }
                   catch (Exception e)
                    {
                        UtTrace.logWarning("", e);
                    }
                   return null;
              }
          }
         finally
          {
              ;
          }
         return null;
     }


    /**
     * Reads the getXList array for the item-list code 40. Failures here are logged as errors
     * rather than warnings. An absent getter or a failed call yields an empty array.
     */
    public AbstractDescriptor[] getColumnDataFromBean (DataBean db, String binding)
    {
         DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 40);
        try
         {  if (ded != null && ded.m_listGettor != null)
             {
                 try
                  { // Get the value from the dataBean
                      // The result is not checked for null, so a bean returning null passes null
                      // straight through. Only absence or failure turns into the empty array
                      // below.
                      return (AbstractDescriptor []) ded.m_listGettor.invoke (ded.m_dataBean, null);
                  }
                 catch (InvocationTargetException e)
                  {
                      Throwable t = e.getTargetException();
                      Object [] args = { ded.m_listGettor };
                      UtTrace.logError(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                  }
                 catch (Exception e)
                  {
                      UtTrace.logError(e);
                  }
                 return new AbstractDescriptor[]{};
             }
         }
        finally
         {
             ;
         }
        return new AbstractDescriptor[]{};
     }

    /**
     * Fetches the children of one tree node with two calls on the bean. First setXTreeParent is
     * given the parent, then getXChildren is invoked with no arguments and its array is returned.
     * The order matters because the children getter takes no argument and can only answer for the
     * parent set just before it. A null parent is passed as null, whatever the setter's parameter
     * type.
     */
    public AbstractDescriptor[] getNodeFromBean (DataBean db, String binding, NodeDescriptor parent)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 20);
        try
         {    if (ded != null && ded.m_gettor != null)
           {
               try
                {
                    Object[] args = new Object[1];
                    if(parent == null) {
                      args[0] = null;
                    }
                    else if( ded.m_settor.getParameterTypes()[0] == NodeDescriptor.class)
                    {
                        args[0] = parent;
                    }
                    else
                    {
                        // For the String form only the node's name reaches the bean. For example,
                        // a parent whose getName() gives "root" leads to setXTreeParent("root").
                        args[0] = parent.getName();
                    }
                    ded.m_settor.invoke (ded.m_dataBean, args);
                    // The children getter runs only after the parent setter returned normally. If
                    // the setter throws, the catch below logs it and no children are read.
                    return (AbstractDescriptor [])ded.m_gettor.invoke (ded.m_dataBean, null);
                }
               catch (InvocationTargetException e)
                {
                    Throwable t = e.getTargetException();
                    Object [] args = { ded.m_gettor };
                    UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                }
               catch (Exception e)
                {
                    UtTrace.logWarning("", e);
                }
              return new AbstractDescriptor[]{};
           }
        }
        finally
         {
             ;
         }
        return new AbstractDescriptor[]{};
     }


    /**
     * Returns the column layout from getXRowStructure. getExchangeDescriptor looks this method up
     * only for the table code 17 and the tree-table code 41. For any other uiType m_rowStructure
     * stays null, and an empty array comes back without any call.
     */
    public ColumnDescriptor[] getRowStructureFromBean (DataBean db, String binding, int uiType)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, uiType);
        try
         {
             if (ded != null && ded.m_rowStructure != null)
               {
                  try
                    {  //Get the value from the dataBean
                         // The result is cast, so a bean returning another array type is logged
                         // and the empty array below is returned.
                         return (ColumnDescriptor[])ded.m_rowStructure.invoke(ded.m_dataBean, null);
                    }
                    catch (InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         Object [] args = { ded.m_rowStructure };
                         UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                     }
                    catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
                  return new ColumnDescriptor[]{};
              }
        }
         finally
        {
          ;
        }
        return new ColumnDescriptor[]{};
    }

    /**
     * Reads one table row through getXRowAt(int). The row status is fetched first, and a status of
     * 1 returns an empty row without calling getXRowAt. For code 17 a descriptor is returned only
     * if getXRowStatus, getXRowCount and getXRowAt were all found, so a descriptor with a bean
     * always has all three.
     */
    public ItemDescriptor[] getRowFromBean(DataBean db, String binding, int row)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {
            if (ded != null && ded.m_gettor != null)
              {
                 try
                   {
                       // If the status call fails, the catch below logs it and an empty row comes
                       // back; no row is read.
                       int status = ((Integer)ded.m_rowStatus.invoke(ded.m_dataBean, null)).intValue();

                       if( status == 1)
                        {
                            return new ItemDescriptor[] {};
                        }
                       else {
                            // invoke's varargs wrap the Integer into a one-element argument array,
                            // and reflection unboxes it to the int parameter. Row 4 therefore
                            // calls getXRowAt(4).
                            return (ItemDescriptor[])ded.m_gettor.invoke(ded.m_dataBean, new Integer(row));
                      }
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       Object [] args = { ded.m_gettor };
                       UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
                  return new ItemDescriptor[]{};
              }
         }
        finally
         {
             ;
         }
        return new ItemDescriptor[]{};
    }

    /**
     * Returns getXRowStatus as an int, unboxed from the Integer that invoke yields. The result is
     * 0 when there is no bean, the call fails, or the result is not an Integer.
     */
    public int getRowStatusFromBean(DataBean db, String binding)
     {
          DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
          try
           {
              if (ded != null && ded.m_rowStatus != null)
                {
                   try
                     {
                         // A null Integer from the bean makes intValue throw NullPointerException.
                         // The generic catch logs it before 0 is returned.
                         return ((Integer)ded.m_rowStatus.invoke(ded.m_dataBean, null)).intValue();
                     }
                    catch (InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         Object [] args = { ded.m_rowStatus };
                         UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                     }
                    catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
                    return 0;
                }
           }
          finally
           {
               ;
           }
          return 0;
      }

    /**
     * Returns getXRowCount as an int, following the same rules as getRowStatusFromBean. Because
     * the count is required for code 17, a descriptor with a bean always has it.
     */
    public int getRowCountFromBean(DataBean db, String binding)
     {
          DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
          try
           {
              if(ded != null && ded.m_rowCount != null)
                {
                    try
                     {
                         return ((Integer) ded.m_rowCount.invoke(ded.m_dataBean, null)).intValue();
                     }
                    catch (InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         Object [] args = { ded.m_rowCount };
                         UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                     }
                    catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
                    return 0;
                }
           }
          finally
           {
               ;
           }
          return 0;
      }

    /**
     * Returns the selected row indices from getXSelection for the table code 17. An empty int
     * array stands for no bean, a failed call or a wrong result type. A null returned by the bean
     * is passed back as null.
     */
    public int[] getSelectedRowsFromBean (DataBean db, String binding)
     {   DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 17);
         try
          {   if (ded !=null && ded.m_selectionGettor != null)
               {  try
                   {
                       return (int [])ded.m_selectionGettor.invoke (ded.m_dataBean, null);
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       Object [] args = { ded.m_selectionGettor };
                       UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
                  return new int[]{} ;
               }
          }
         finally
          {
              ;
          }
         return new int[]{} ;
     }


    /**
     * Returns the selected values of a list control. For code 16 the selection getter is kept only
     * if it returns an array of String, so the cast cannot fail on that path. For code 40 no such
     * check is made, and a mismatched type is caught as ClassCastException and logged.
     */
    public String [] getListSelectionFromBean(DataBean db, String binding, int uiType )
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, uiType);
        try
         {
            if (ded != null && ded.m_selectionGettor != null)
              {
                 try
                   {
                       return (String [])ded.m_selectionGettor.invoke(ded.m_dataBean, null);
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       Object [] args = { ded.m_selectionGettor };
                       UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
                   return new String[]{ };
              }
         }
        finally
         {
             ;
         }
        return new String[]{ };
     }

    /**
     * Returns the selected nodes of a tree (code 20) or tree table (code 41) from getXSelection.
     * The generic catch here uses the one-argument logWarning that takes the exception alone.
     */
    public NodeDescriptor[] getTreeSelectionFromBean (DataBean db, String binding, int uiType)
     {   DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, uiType );
         try
          {
              if (ded != null && ded.m_selectionGettor != null)
                {  try
                    {
                        return (NodeDescriptor []) ded.m_selectionGettor.invoke(ded.m_dataBean, null);
                    }
                   catch (InvocationTargetException e)
                    {
                        Throwable t = e.getTargetException();
                        Object [] args = { ded.m_selectionGettor };
                        UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                    }
                   catch (Exception e)
                    {
                        UtTrace.logWarning(e);
                    }
                   return new NodeDescriptor[]{};
                }
          }
         finally
          {
              ;
          }
         return new NodeDescriptor[]{};
    }

    /**
     * Here the children getter takes the parent as its own parameter,
     * getXChildren(TreeTableNodeDescriptor). One call is therefore enough, and no parent is stored
     * on the bean first.
     */
    public AbstractDescriptor[] getTreeTableNodeFromBean(DataBean db, String binding, TreeTableNodeDescriptor parent)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 41);
        try
         {
           if(ded != null && ded.m_gettor != null)
            {
               try
                {
                   // The explicit one-slot array makes a null parent arrive as a single null
                   // argument. Passing null alone to invoke would instead mean no arguments and
                   // fail the parameter count.
                   Object[] args = new Object[1];
                    args[0]=parent;
                    return (AbstractDescriptor [])ded.m_gettor.invoke(ded.m_dataBean, args);
                }
               catch (InvocationTargetException e)
                {
                    Throwable t = e.getTargetException();
                    Object [] args = { ded.m_gettor };
                    UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                }
               catch (Exception e)
                {
                    UtTrace.logWarning("", e);
                }
               return new AbstractDescriptor[]{};
            }
         }
        finally
         {
             ;
         }
        return new AbstractDescriptor[]{};
     }

    /**
     * Writes text through setX(String), found for code 27. Only an IllegalUserDataException thrown
     * by the bean leaves this method. Every other failure is logged, a missing setter is skipped,
     * and in both cases the bean keeps its old value.
     */
    public void setStringValueOnBean(DataBean db, String binding, String value)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 27);
        // Wrapping the value makes a null string one null argument to setX rather than an empty
        // argument list.
        Object[] values = { value };

        try
         {
            if (ded != null && ded.m_settor != null)
              {
                 try
                   {
                       ded.m_settor.invoke(ded.m_dataBean, values);
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       // IllegalUserDataException is the one target exception passed on to the
                       // caller; all others are only logged.
                       if(t instanceof IllegalUserDataException)
                        {
                            // fillInStackTrace replaces the recorded trace with the current one
                            // and returns the same object, which is cast back to its own type for
                            // the throw. This method has no throws clause, so
                            // IllegalUserDataException must be unchecked for the code to compile.
                            throw ((IllegalUserDataException)t.fillInStackTrace());
                        }
                       else
                        {
                            Object [] args = { ded.m_settor };
                            UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                        }
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
              }
         }
        finally
         {
             ;
         }
     }

    /**
     * Writes a checkbox state through setX(boolean), found for code 31. The getter for the same
     * code is isX rather than getX.
     */
    public void setBooleanValueOnBean(DataBean db, String binding, boolean value)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 31);
        // Reflection unboxes the Boolean to the primitive parameter of setX(boolean).
        Object[] values = { new Boolean(value) };

        try
         {
            if (ded != null && ded.m_settor != null)
              {
                 try
                   {
                       ded.m_settor.invoke(ded.m_dataBean, values);
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       if(t instanceof IllegalUserDataException)
                        {
                            throw ((IllegalUserDataException)t.fillInStackTrace());
                        }
                       else
                        {
                            Object [] args = { ded.m_settor };
                            UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                        }
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
              }
         }
        finally
         {
             ;
         }
     }

    /**
     * A null, empty or whitespace-only string sets a null Calendar on the bean. Any other text is
     * parsed as HH:mm:ss. The pattern carries no date, so the date fields of the result are those
     * of the epoch day in the default time zone.
     * Text that does not parse is logged and the bean is left as it was.
     */
    public void setTimeValueOnBean(DataBean db, String binding, String value)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 30);
        Calendar cal = null;

        try
         {
            if (ded != null && ded.m_settor != null)
              {
                if((value == null) || value.trim().equals(""))
                  {
                     cal = null;
                  }
                else
                  {  //Re-format the date from String to calendar type and set it on the DataBean
                     Date d = null;
                     // Default SimpleDateFormat parsing is lenient, so out-of-range fields roll
                     // over. For example, "25:00:00" parses as 01:00 on the day after the epoch
                     // day.
                     SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

                     try
                      {
                         d = sdf.parse(value);
                      }
                     catch (ParseException p)
                      {
                         UtTrace.logError(p);
                         // Returning here skips the setter, so text that does not parse never
                         // reaches the bean. The ParseException is logged as an error, not
                         // rethrown.
                         return;
                      }

                     // The new GregorianCalendar takes the default zone and locale, and setTime
                     // then replaces its instant with the parsed one.
                     cal = new GregorianCalendar();
                     cal.setTime(d);
                  }
                // For blank input cal is still null here, and the wrapping array delivers that
                // null as the setter's single argument.
                Object[] values = { cal };
                 try
                   {
                       ded.m_settor.invoke(ded.m_dataBean, values);
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       if(t instanceof IllegalUserDataException)
                        {
                            throw ((IllegalUserDataException)t.fillInStackTrace());
                        }
                       else
                        {
                            Object [] args = { ded.m_settor };
                            UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                        }
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
              }
         }
        finally
         {
             ;
         }
     }

    /**
     * Counterpart of setTimeValueOnBean for code 29. Null or blank text sets a null Calendar.
     * Other text is parsed as four-digit year, month and day, and the resulting Calendar holds
     * midnight of that day in the default time zone. Text that does not parse is logged as an
     * error and the bean is left untouched.
     */
    public void setDateValueOnBean(DataBean db, String binding, String value)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 29);
        Calendar cal = null;

        try
         {
            if (ded != null && ded.m_settor != null)
              {
                if((value == null) || value.trim().equals(""))
                 {
                     cal = null;
                 }
                else
                 {   //Re-format the date from String to calendar type and set it on the DataBean
                     // Lenient parsing lets a month of 13 roll into January of the following year
                     // rather than fail.
                     SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                     Date d = null;

                     try
                      {
                          d = sdf.parse(value);
                      }
                     catch (ParseException p)
                      {
                          UtTrace.logError(p);
                          return;
                      }

                     cal = new GregorianCalendar();
                     cal.setTime(d);
                 }
                Object [] values = { cal };
                 try
                   {
                       ded.m_settor.invoke(ded.m_dataBean, values);
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       if(t instanceof IllegalUserDataException)
                        {
                            throw ((IllegalUserDataException)t.fillInStackTrace());
                        }
                       else
                        {
                            Object [] args = { ded.m_settor };
                            UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                        }
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
              }
         }
        finally
         {
             ;
         }
     }

    /**
     * Converts text to the primitive type of the numeric setter found for code 28 and writes it.
     * getExchangeDescriptor tries setX(int), then setX(long), then setX(double). The parameter
     * type here is therefore one of those three, and the matching wrapper is built from the text.
     */
    public void setNumberValueOnBean(DataBean db, String binding, String value)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 28);

        try
          {
              if (ded != null && ded.m_settor != null)
              {
                 try
                   {   // Convert the value to the settor's parameter type
                       Object[] values = new Object[1];

                       // With setX(int), "42" becomes Integer 42, while "3.5", "" or "3000000000"
                       // throws NumberFormatException. That exception is logged and the bean stays
                       // unchanged. With setX(double), "3.5" gives 3.5. Null text fails on every
                       // branch and is logged too.
                       if(ded.m_settor.getParameterTypes()[0].equals(int.class))
                         {
                             values[0] = new Integer(value);
                         }
                       else if(ded.m_settor.getParameterTypes()[0].equals(long.class))
                         {
                             values[0] = new Long(value);
                         }
                       else if(ded.m_settor.getParameterTypes()[0].equals(double.class))
                         {
                             values[0] = new Double(value);
                         }

                       ded.m_settor.invoke(ded.m_dataBean, values);
                   }
                  catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       if(t instanceof IllegalUserDataException)
                        {
                            throw ((IllegalUserDataException)t.fillInStackTrace());
                        }
                       else
                        {
                            Object [] args = { ded.m_settor };
                            UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                        }
                   }
                  catch (NumberFormatException e)
                   {
                       UtTrace.logWarning("", e);
                   }
                  catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
              }
         }
        finally
         {
             ;
         }
     }

    /**
     * Writes a whole item list through setXList(ItemDescriptor[]) for code 40. Failures other than
     * IllegalUserDataException are logged as errors.
     */
    public void setItemDescriptorsOnBean (DataBean db, String binding, ItemDescriptor[] rowData )
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 40 );
        try
          {
              if(ded != null && ded.m_settor != null)
                {
                  try
                    {
                        // The wrapping is needed because ItemDescriptor[] is itself an Object[].
                        // Handed straight to invoke, it would be spread into separate arguments,
                        // one per item.
                        Object [] values = { rowData };
                        ded.m_settor.invoke (ded.m_dataBean, values);
                    }
                   catch (InvocationTargetException e)
                    {
                        Throwable t = e.getTargetException();
                        if(t instanceof IllegalUserDataException)
                         {
                             throw ((IllegalUserDataException)t.fillInStackTrace());
                         }
                        else
                         {
                             Object [] args = { ded.m_settor };
                             UtTrace.logError(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                         }
                    }
                   catch (Exception e)
                    {
                        UtTrace.logError(e);
                    }
               }
          }
         finally
          {
              ;
          }
     }

    /**
     * Passes one node to setX(TreeTableNodeDescriptor), found for the tree-table code 41. The
     * wrapping array delivers a null node as a single null argument.
     */
    public void setTreeTableNodeOnBean (DataBean db, String binding, TreeTableNodeDescriptor node )
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 41);
        try
          {
              if(ded != null && ded.m_settor != null)
               {
                  try
                    {
                        Object [] values = { node };
                        ded.m_settor.invoke (ded.m_dataBean, values);
                    }
                   catch (InvocationTargetException e)
                    {
                        Throwable t = e.getTargetException();
                        if(t instanceof IllegalUserDataException)
                         {
                             throw ((IllegalUserDataException)t.fillInStackTrace());
                         }
                        else
                         {
                             Object [] args = { ded.m_settor };
                             UtTrace.logError(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                         }
                    }
                   catch (Exception e)
                    {
                        UtTrace.logError(e);
                    }
               }
          }
         finally
          {
              ;
          }
     }


    /**
     * Writes the selected values through setXSelection(String[]), which getExchangeDescriptor
     * finds for codes 16 and 40. For other codes no String[] selection setter is looked up.
     */
    public void setListSelectionOnBean (DataBean db, String binding, String[] selection, int uiType )
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, uiType );
        try
          {
              if(ded != null && ded.m_selectionSettor != null)
                {
                   try
                     {
                         // Without the wrapper, invoke would treat each selected string as a
                         // separate argument, so a selection of three values would become a
                         // three-argument call.
                         Object [] parms = { selection };
                         ded.m_selectionSettor.invoke (ded.m_dataBean, parms);
                     }
                    catch (InvocationTargetException e)
                      {
                          Throwable t = e.getTargetException();
                          if(t instanceof IllegalUserDataException)
                           {
                               throw ((IllegalUserDataException)t.fillInStackTrace());
                           }
                          else
                           {
                               Object [] args = { ded.m_selectionSettor };
                               UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                           }
                      }
                    catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
                }
          }
         finally
          {
              ;
          }
     }

    /**
     * Writes selected nodes through setXSelection. For code 20 the setter takes NodeDescriptor[].
     * For code 41 it takes TreeTableNodeDescriptor[], so the array passed must have that runtime
     * type; otherwise invoke throws IllegalArgumentException, which is logged.
     */
    public void setTreeSelectionOnBean (DataBean db, String binding, NodeDescriptor [] selection, int uiType )
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, uiType);
        try
         {
             if(ded != null && ded.m_selectionSettor != null)
               {
                  try
                    {
                        Object [] parms = { selection};
                        ded.m_selectionSettor.invoke (ded.m_dataBean, parms);
                    }
                   catch (InvocationTargetException e)
                    {
                        Throwable t = e.getTargetException();
                        if(t instanceof IllegalUserDataException)
                          {
                              throw ((IllegalUserDataException)t.fillInStackTrace());
                          }
                        else
                          {
                              Object [] args = { ded.m_selectionSettor };
                              UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                          }
                    }
                   catch (Exception e)
                    {
                        UtTrace.logWarning("", e);
                    }
               }
         }
        finally
         {
             ;
         }
     }

    /**
     * Writes selected row indices through setXSelection(int[]) for the table code 17. An int[] is
     * not an Object[] and would not be spread, but it is wrapped the same way as the other arrays.
     */
    public void setSelectedRowsOnBean (DataBean db, String binding, int [] selection)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
          {
              if(ded != null && ded.m_selectionSettor != null)
                {
                    try
                      {
                          Object [] parms = { selection };
                          ded.m_selectionSettor.invoke(ded.m_dataBean, parms);
                      }
                     catch (InvocationTargetException e)
                      {
                          Throwable t = e.getTargetException();
                          if(t instanceof IllegalUserDataException)
                           {
                               throw ((IllegalUserDataException)t.fillInStackTrace());
                           }
                          else
                           {
                               Object [] args = { ded.m_selectionSettor };
                               UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                           }
                      }
                     catch (Exception e)
                      {
                          UtTrace.logWarning("", e);
                      }
                 }
          }
         finally
          {
              ;
          }
     }

    /**
     * Writes the cells of row rowNum through setXRowAt(int, ItemDescriptor[]). The two arguments
     * go in that order, and rowNum is boxed here and unboxed again by reflection.
     */
    public void setRowOnBean (DataBean db, String binding, int rowNum, ItemDescriptor [] newValues)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor (db, binding, 17 );
        try
         {
             if(ded != null && ded.m_settor != null)
               {
                   try
                     {
                         Object [] parms = { new Integer(rowNum),newValues };
                         ded.m_settor.invoke(ded.m_dataBean, parms);
                     }
                   catch(InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                       if(t instanceof IllegalUserDataException)
                         {
                             throw ((IllegalUserDataException)t.fillInStackTrace());
                         }
                       else
                         {
                            Object [] args = { ded.m_settor };
                            UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                         }
                     }
                   catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
               }
         }
        finally
         {
             ;
         }
     }

    /**
     * Calls the optional setXRowsToBeRetrieved(int, int). For example, startIndex 100 and count 50
     * reach the bean as the two ints 100 and 50, in that order. If the bean lacks the method,
     * nothing is logged and nothing happens.
     */
    public void setRowsToBeRetrievedOnBean (DataBean db, String binding, int startIndex, int count)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
          {
              if(ded != null && ded.m_rowsToBeRetrieved != null)
               {
                   try
                    {
                        Object [] parms = { new Integer(startIndex),new Integer(count) };
                        ded.m_rowsToBeRetrieved.invoke(ded.m_dataBean, parms);
                    }
                   catch (InvocationTargetException e)
                    {
                        Throwable t = e.getTargetException();
                        if(t instanceof IllegalUserDataException)
                         {
                             throw ((IllegalUserDataException)t.fillInStackTrace());
                         }
                        else
                         {
                             Object [] args = { ded.m_rowsToBeRetrieved };
                             UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                         }
                   }
                   catch (Exception e)
                   {
                        UtTrace.logWarning("", e);
                   }
               }
          }
         finally
          {
              ;
          }
     }

    /**
     * Returns getXFilteredRowCount from the bean. The default depends on the cause: -1 when there
     * is no descriptor, no bean or no such method, and 0 when the call itself fails.
     */
    public int getFilteredRowCountFromBean(DataBean db, String binding)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {
             if(ded !=null && ded.m_filteredRowCount != null)
               {
                   try
                     {
                         // A null or non-Integer result is caught as an exception, so it yields 0,
                         // not -1.
                         return ((Integer)ded.m_filteredRowCount.invoke(ded.m_dataBean, null)).intValue();
                     }
                   catch(InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         Object [] args = { ded.m_filteredRowCount };
                         UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                     }
                   catch(Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
                   return 0;
               }
          }
         finally
          {
              ;
          }
              return -1;
     }

    /**
     * Returns the int that the optional getXNextSearchResult(int, boolean) gives for startRow and
     * searchAscending. -1 comes back when the method is absent or the call fails, which looks the
     * same to the caller as the bean itself answering -1.
     */
    public int getNextSearchResultFromBean(DataBean db, String binding, int startRow, boolean searchAscending)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {  if(ded != null && ded.m_nextSearchResult !=null)
              {
                  try
                   {
                       // Both values are boxed and passed through varargs, and reflection unboxes
                       // them to the int and boolean parameters.
                       return ((Integer)ded.m_nextSearchResult.invoke(ded.m_dataBean,new Integer(startRow), new Boolean(searchAscending))).intValue();
                   }

                 catch (InvocationTargetException e)
                   {
                       Throwable t = e.getTargetException();
                       Object [] args = { ded.m_nextSearchResult };
                       UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                   }
                 catch (Exception e)
                   {
                       UtTrace.logWarning("", e);
                   }
                 return -1;
              }
         }
        finally
          {
              ;
          }
        return -1;
     }
    /**
     * Reads the optional getXSortCriteria. An empty array stands for an absent method, no bean or
     * a failed call.
     */
    public ColumnSortDescriptor[] getSortCriteriaFromBean(DataBean db, String binding)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {  if(ded !=null && ded.m_sortCriteriaGettor != null)
              {
                   try
                    {
                        return (ColumnSortDescriptor[])ded.m_sortCriteriaGettor.invoke(ded.m_dataBean, null);
                    }
                   catch(InvocationTargetException e)
                    {
                        Throwable t = e.getTargetException();
                        Object [] args = { ded.m_sortCriteriaGettor };
                        UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                    }
                   catch (Exception e)
                    {
                        UtTrace.logWarning("", e);
                    }
                    return new ColumnSortDescriptor[]{};
              }
         }
        finally
         {
             ;
         }
       return new ColumnSortDescriptor[] { };
     }

    /**
     * Writes through the optional setXSortCriteria(ColumnSortDescriptor[]) and does nothing,
     * without logging, when the bean lacks it. The array is wrapped so it is not spread into
     * separate arguments.
     */
    public void setSortCriteriaOnBean (DataBean db, String binding, ColumnSortDescriptor[] sortingCriteria)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {
             if(ded !=null && ded.m_sortCriteriaSettor != null)
               {
                   try
                     {
                         Object[] parms = { sortingCriteria };
                         ded.m_sortCriteriaSettor.invoke(ded.m_dataBean, parms);
                     }
                   catch(InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         if(t instanceof IllegalUserDataException)
                           {
                               throw ((IllegalUserDataException)t.fillInStackTrace());
                           }
                         else
                           {
                               Object [] args = { ded.m_sortCriteriaSettor };
                               UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                           }
                     }
                   catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
               }
          }
         finally
          {
              ;
          }
     }

    /**
     * Reads the optional getXFilterCriteria and returns an empty array when it is absent or fails.
     */
    public ColumnFilterDescriptor[] getFilterCriteriaFromBean(DataBean db, String binding)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {
             if(ded !=null && ded.m_filterCriteriaGettor != null)
               {
                   try
                     {
                         return (ColumnFilterDescriptor[])ded.m_filterCriteriaGettor.invoke(ded.m_dataBean, null);
                     }
                   catch(InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         Object [] args = { ded.m_filterCriteriaGettor };
                         UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                     }
                   catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
                   return new ColumnFilterDescriptor[]{};
               }
         }
        finally
         {
             ;
         }
      return new ColumnFilterDescriptor[] { };
    }

    /**
     * Writes through the optional setXFilterCriteria(ColumnFilterDescriptor[]). It does nothing
     * when the method is absent and rethrows IllegalUserDataException like the other setters.
     */
    public void setFilterCriteriaOnBean (DataBean db, String binding, ColumnFilterDescriptor[] filterCriteria)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {
             if(ded !=null && ded.m_filterCriteriaSettor != null)
               {
                   try
                     {
                         Object[] parms = { filterCriteria };
                         ded.m_filterCriteriaSettor.invoke(ded.m_dataBean, parms);
                     }
                   catch(InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         if(t instanceof IllegalUserDataException)
                           {
                               throw ((IllegalUserDataException)t.fillInStackTrace());
                           }
                         else
                           {
                               Object [] args = { ded.m_filterCriteriaSettor };
                               UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                           }
                     }
                   catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                      }
              }
         }
        finally
         {
             ;
         }
     }

    /**
     * Hands one TableSearchDescriptor to the optional setXSearchCriteria. Together with
     * getNextSearchResultFromBean, this is the only search path shown.
     */
    public void setSearchCriteriaOnBean (DataBean db, String binding, TableSearchDescriptor tsd)
     {
        DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 17);
        try
         {
             if(ded !=null && ded.m_searchCriteriaSettor != null)
               {
                   try
                     {
                         Object[] parms = { tsd };
                         ded.m_searchCriteriaSettor.invoke(ded.m_dataBean, parms);
                     }
                   catch(InvocationTargetException e)
                     {
                         Throwable t = e.getTargetException();
                         if(t instanceof IllegalUserDataException)
                           {
                               throw ((IllegalUserDataException)t.fillInStackTrace());
                           }
                         else
                           {
                               Object [] args = { ded.m_searchCriteriaSettor };
                               UtTrace.logWarning(m_loader.format("INDIRECT_EXCEPTION_THROWN",args), t);
                           }
                     }
                   catch (Exception e)
                     {
                         UtTrace.logWarning("", e);
                     }
            }
         }
        finally
         {
             ;
         }
     }


    //
    // Holds the reflected accessors for one binding ("class#attribute").
    //

    private class DataExchangeDescriptor
    {
         /**
          * Everything before the last '#' of the binding. With "pkg.OrderBean#Total" this is
          * "pkg.OrderBean".
          */
         public String      m_dataclass;
         /**
          * Everything after the last '#', used verbatim in method names. "Total" gives getTotal,
          * setTotal and getTotalList, and since case is not changed, "total" would give gettotal.
          */
         public String      m_attribute;
         /**
          * The bean the Methods are invoked on. It is left null when getExchangeDescriptor gets no
          * bean, and then every Method field stays null too.
          */
         public DataBean    m_dataBean;
         /**
          * Main read method, whose name depends on the code: isX for 31, getXList for 22,
          * getXChildren() for 20, getXChildren(TreeTableNodeDescriptor) for 41, and getXRowAt(int)
          * for 17. It is getX for 27, 28, 29, 30, 32, 33, 37, 38 and 39, and codes 16 and 40 set
          * none.
          */
         public Method      m_gettor;
         /**
          * getXList, looked up for codes 37, 38, 39 and 40.
          */
         public Method      m_listGettor;
         /**
          * Main write method. It is setX with a boolean, String, numeric or Calendar parameter for
          * the value codes, and setX(TreeTableNodeDescriptor) for 41. For 20 it is setXTreeParent,
          * for 17 setXRowAt(int, ItemDescriptor[]), and for 40 setXList(ItemDescriptor[]).
          */
         public Method      m_settor;
         /**
          * getXSelection, looked up for codes 16, 17, 20, 40 and 41.
          */
         public Method      m_selectionGettor;
         /**
          * setXSelection, whose parameter is String[] for 16 and 40, int[] for 17,
          * NodeDescriptor[] for 20 and TreeTableNodeDescriptor[] for 41.
          */
         public Method      m_selectionSettor;
         public Method      m_rowStructure;
         /**
          * Together with m_rowCount, required for code 17; a descriptor for a bean is never
          * returned without them.
          */
         public Method      m_rowStatus;
         public Method      m_rowCount;
         /**
          * This and the fields after it are looked up only for code 17 and are optional. A null
          * field makes the matching public method return its default or do nothing.
          */
         public Method      m_rowsToBeRetrieved;
         public Method      m_filteredRowCount;
         public Method      m_nextSearchResult;
         public Method      m_sortCriteriaGettor;
         public Method      m_sortCriteriaSettor;
         public Method      m_filterCriteriaGettor;
         public Method      m_filterCriteriaSettor;
         public Method      m_searchCriteriaSettor;


        /**
         * Splitting the binding is the only work done here. All Method fields start null until
         * getExchangeDescriptor fills them.
         */
        DataExchangeDescriptor(String binding)
         {
             parseBinding(binding);
         }

        private void parseBinding(String binding)
         {
            // lastIndexOf lets the class part itself contain '#', so "a#b#C" splits into "a#b" and
            // "C". A binding without '#' gives -1, and substring(0, -1) then throws
            // StringIndexOutOfBoundsException. Callers make this call outside their try blocks, so
            // that exception reaches their callers.
            int divider = binding.lastIndexOf("#");
            m_dataclass = binding.substring(0,divider);
            m_attribute = binding.substring(divider+1);
         }

     };


    /**
     * Builds the descriptor for one binding on one bean by looking up, through
     * getClass().getMethod, the public methods named by the code's pattern. Most misses are logged
     * and leave the field null. A few accessors are required: missing one removes the bean's
     * dictionary entry and returns null, and the calling method then falls back to its default. An
     * unrecognised code or a null bean leaves every Method null.
     */
    private DataExchangeDescriptor getExchangeDescriptor (DataBean db, String binding, int uiType)
     {
        String sMethodName = null;
        DataExchangeDescriptor ded = null;

        // ded was set to null just above, so this branch runs on every call and all lookups are
        // repeated each time.
        if (ded == null)
          {   //get a new one
              ded = new DataExchangeDescriptor(binding);
              //Enter it into the Dictionary (Hashtable does not accept null keys)
              if (db != null)
                {
                    // The entry is written before the lookups, so the required-method misses below
                    // must take it out again.
                    m_exchangeDictionary.put (db, ded);
                }
              if(db != null)
                {   //Load up it's method objects
                    // getMethod searches public methods only, inherited ones included, so
                    // protected or package-private accessors on the bean are reported as missing.
                    ded.m_dataBean = db;
                    // A single reusable parameter-type slot; each lookup below sets dataType[0]
                    // before calling getMethod.
                    Class[] dataType = new Class[1];

                    //  If UI type is a checkbox, the data being used is boolean
                    //  By JavaBeans design pattern, the getXXX method
                    //  should be isXXX in order to use boolean
                    if (uiType == 31 ) // Checkbox
                      {
                          sMethodName   = "is" + ded.m_attribute;
                          try
                            {
                               // A null parameter-type array asks for a method with no parameters,
                               // here isX().
                               ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                            }
                          catch (NoSuchMethodException nsme)
                            {
	                        Object [] args = { ded.m_attribute };
	                        UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                            }
                          sMethodName   = "set" + ded.m_attribute;
                          dataType[0] = boolean.class;
                          try
                            {
                                ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                            }
                           catch (NoSuchMethodException ex)
                            {
	                        Object [] args = { ded.m_attribute };
	                        UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
                            }
                       }
                     else if (uiType == 27) // String value
                      {
                           sMethodName   = "get" + ded.m_attribute;
                           try
                             {
                               ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                             }
                            catch (NoSuchMethodException e)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                             }
                            sMethodName   = "set" + ded.m_attribute;
                            dataType[0] = String.class;
                            try
                             {
                                 ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                             }
                           catch (NoSuchMethodException e)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
                             }
                      }
                     else if (uiType == 37) // List with a String value
                       {
                           sMethodName   = "get" + ded.m_attribute;
                           try
                             {
                                 ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                             }
                            catch (NoSuchMethodException e)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                             }
                           // For code 37 the list getter is required: without getXList the whole
                           // descriptor is dropped, even when getX and setX exist.
                           sMethodName   = "get" + ded.m_attribute  + "List";
                           try
                             {
                                 ded.m_listGettor = db.getClass().getMethod (sMethodName, null);
                             }
                            catch (NoSuchMethodException e)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_LIST_GETTOR",args));
                                 m_exchangeDictionary.remove(db);
                                 // Returning null also discards the getter found just above, and
                                 // the caller takes its no-descriptor path.
                                 return null;
                             }

                            sMethodName   = "set" + ded.m_attribute;
                            dataType[0] = String.class;

                            try
                             {
                                 ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                             }
                            catch (NoSuchMethodException e)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
                             }
                       }
                     else if (uiType == 38)    // List with a numeric value
                       {
                           sMethodName   = "get" + ded.m_attribute;
                           try
                             {
                                 ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                             }
                            catch (NoSuchMethodException e)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                             }
                           sMethodName   = "get" + ded.m_attribute  + "List";
                           try
                             {
                                 ded.m_listGettor = db.getClass().getMethod (sMethodName, null);
                             }
                            catch (NoSuchMethodException e)
                             {
	                         Object [] args = { ded.m_attribute };
	                         UtTrace.logWarning(m_loader.format("NO_LIST_GETTOR",args));
	                         m_exchangeDictionary.remove(db);
	                         return null;
                             }

                           sMethodName   = "set" + ded.m_attribute;
                           // Setters are tried as int, then long, then double. A bean with only
                           // setPrice(double) fails the first two lookups and gets the third. A
                           // bean with both setPrice(int) and setPrice(double) gets the int one.
                           dataType[0] = int.class;
                           try
                             {
                                 ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                             }
                            catch (NoSuchMethodException e1)
                             {                       //Try with long if int did not match.
                                 try
                                  {
	                              dataType[0] = long.class;
	                              ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                                  }
	                        catch (NoSuchMethodException e2)
                                  {                      //Try with double if long did not match.
	                              try
                                        {
	                                    dataType[0] = double.class;
                                            ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                                        }
	                              catch (NoSuchMethodException e3)
                                        {
	                                    Object [] args = { ded.m_attribute };
	                                    UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
	                                }
	                         }
                             }
                       }
                    else if (uiType == 39)    // List with a Calendar value
                      {
                          sMethodName   = "get" + ded.m_attribute;
                          try
                           {
                               ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                           }
                          catch (NoSuchMethodException e)
                           {
	                       Object [] args = { ded.m_attribute };
	                       UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                           }

                          sMethodName   = "get" + ded.m_attribute  + "List";
                          try
                           {
                               ded.m_listGettor = db.getClass().getMethod (sMethodName, null);
                           }
                          catch (NoSuchMethodException e)
                           {
                               Object [] args = { ded.m_attribute };
                               UtTrace.logWarning(m_loader.format("NO_LIST_GETTOR",args));
                                m_exchangeDictionary.remove(db);
                                return null;
                            }

                          sMethodName   = "set" + ded.m_attribute;
                          // getMethod matches parameter types exactly, so a setter declared as
                          // setX(GregorianCalendar) is not found by this Calendar lookup.
                          dataType[0] = Calendar.class;
                          try
                            {
                                ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                            }
                           catch (NoSuchMethodException e)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
                            }
                      }

                    else if (uiType == 28 ) // Numeric value
                      {
                           sMethodName   = "get" + ded.m_attribute;
                           try
                             {
                                 ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                             }
                           catch (NoSuchMethodException e)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                             }


                           sMethodName   = "set" + ded.m_attribute;
                           // Same int, long, double order as for code 38. setNumberValueOnBean
                           // converts text for whichever of the three is found here.
                           dataType[0] = int.class;
                           try
                            {
                                ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                            }
                          catch (NoSuchMethodException e1)
                            {                       //Try with long if int did not match.
                                 try
                                  {
                                      dataType[0] = long.class;
                                      ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                                  }
                                 catch (NoSuchMethodException e2)
                                     {                      //Try with double if long did not match.
                                           try
                                             {
                                                 dataType[0] = double.class;
                                                 ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                                             }
                                           catch (NoSuchMethodException e3)
                                             {
	                                         Object [] args = { ded.m_attribute };
	                                         UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
                                             }
                                     }
                            }
                      }

                    else if (uiType == 32 || uiType == 33) // Value with a gettor only
                      {
                          // Only getX is looked up for these two codes.
                          sMethodName   = "get" + ded.m_attribute;
                          try
                            {
                                ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                            }
                          catch (NoSuchMethodException e)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                            }
                       }
                     else if (uiType == 29 || uiType == 30) // Date and time
                       {
                           sMethodName   = "get" + ded.m_attribute;
                           try
                            {
                                ded.m_gettor = db.getClass().getMethod (sMethodName, null);
                            }
                           catch (NoSuchMethodException e)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_GETTOR",args));
                            }


                           sMethodName   = "set" + ded.m_attribute;
                           dataType[0] = Calendar.class;
                           try
                            {
                                ded.m_settor = db.getClass().getMethod (sMethodName, dataType);
                            }
                            catch (NoSuchMethodException e)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
                            }
                       }
                      else if (uiType == 20)    // Tree Area
                       {
                           // This children getter takes no parameters. The parent is supplied
                           // separately through setXTreeParent, which getNodeFromBean calls first.
                           sMethodName   = "get" + ded.m_attribute + "Children";
                           try
                            {
                                ded.m_gettor = db.getClass().getMethod(sMethodName, null);
                            }
                           catch (NoSuchMethodException childrenMiss)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_CHILDREN_GETTOR",args));
                            }

                           sMethodName   = "get" + ded.m_attribute + "Selection";
                           try
                            {
                                ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
                            }
                           catch (NoSuchMethodException selectionMiss)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_SELECTION_GETTOR",args));
                            }
                           try
                             {
                                 // The inner try looks for a NodeDescriptor parameter first and
                                 // falls back to String. Only when both are missing does the outer
                                 // catch log NO_PARENT_SETTOR.
                                 try
                                  {
                                      dataType[0] = NodeDescriptor.class;
                                      sMethodName = "set" + ded.m_attribute + "TreeParent";
                                      ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
                                  }
                                 catch (NoSuchMethodException nodeParentMiss)
                                  {
                                      dataType[0] = String.class;
                                      sMethodName = "set" + ded.m_attribute + "TreeParent";
                                      ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
                                  }
                             }
                            catch (NoSuchMethodException parentMiss)
                              {
                                  Object [] args = { ded.m_attribute };
                                  UtTrace.logWarning(m_loader.format("NO_PARENT_SETTOR",args));
                              }

                           // The setter's parameter must be declared as exactly NodeDescriptor[]
                           // to match.
                           dataType[0] = NodeDescriptor[].class;
                           sMethodName = "set" + ded.m_attribute + "Selection";
                           try
                            {
                                ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
                            }
                           catch (NoSuchMethodException selectionSettorMiss)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_SELECTION_SETTOR",args));
                            }
                       }

                     else if (uiType == 16)    // List box with String[] selection
                       {
                           sMethodName   = "get" + ded.m_attribute + "Selection";
                           try
                            {
                                ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
                                // getComponentType is null for a non-array return, so a
                                // getXSelection returning a single String is rejected. An Object[]
                                // return is rejected too, because its component is Object.
                                Class ret = ded.m_selectionGettor.getReturnType().getComponentType();
                              // If return type is not String[] throw execption
                                if( (ret == null) ||
                                  (!ret.getName().equals("java.lang.String")))
                                 {
                                    // Clearing the field before throwing lets the shared catch
                                    // below log NO_SELECTION_GETTOR and leave no getter behind,
                                    // just as for a method that does not exist.
                                    ded.m_selectionGettor = null;
                                    throw (new NoSuchMethodException());
                                 }
                            }
                           catch (NoSuchMethodException ex)
                            {
	                       Object [] args = { ded.m_attribute };
	                       UtTrace.logWarning(m_loader.format("NO_SELECTION_GETTOR",args));
                            }

                          sMethodName = "set" + ded.m_attribute + "Selection";
                          dataType[0] = String[].class;
                          try
                            {
                               ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
                            }
                          catch (NoSuchMethodException ex3)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_SELECTION_SETTOR",args));
                            }
                       }
                     else if (uiType == 22)    // List only
                       {
                           // For code 22 getXList is stored as m_gettor, not m_listGettor, and it
                           // is required.
                           sMethodName   = "get" + ded.m_attribute + "List";
                           try
                            {
                                ded.m_gettor = db.getClass().getMethod(sMethodName, null);
                            }
                           catch (NoSuchMethodException ex)
                            {
	                       Object [] args = { ded.m_attribute };
	                       UtTrace.logWarning(m_loader.format("NO_LIST_GETTOR",args));
                               m_exchangeDictionary.remove(db);
                               return null;
                            }
                       }
                     else if (uiType == 17) // table
                       {
                           // For code 17, getXRowStatus, getXRowCount and getXRowAt(int) are
                           // required and checked in that order, so a bean missing only getXRowAt
                           // still fails after the first two were found. Row structure, selection
                           // and row setter are looked up, and a miss is only logged.
                           sMethodName = "get" + ded.m_attribute + "RowStructure";
                           try
                            {
                                ded.m_rowStructure = db.getClass().getMethod(sMethodName, null);
                            }
                           catch (NoSuchMethodException ex)
                            {
	                       Object [] args = { ded.m_attribute };
	                       UtTrace.logWarning(m_loader.format("NO_ROWSTRUCTURE_GETTOR",args));
                            }

                          sMethodName = "get" + ded.m_attribute + "RowStatus";
                          try
                           {
                              ded.m_rowStatus = db.getClass().getMethod(sMethodName, null);
                           }
                          catch (NoSuchMethodException ex)
                           {
                              Object [] args = { ded.m_attribute };
                              UtTrace.logWarning(m_loader.format("NO_ROW_STATUS_GETTOR",args));
                              m_exchangeDictionary.remove(db);
                              return null;
                            }
                          sMethodName = "get" + ded.m_attribute + "RowCount";
                          try
                            {
                                ded.m_rowCount = db.getClass().getMethod(sMethodName, null);
                            }
                          catch (NoSuchMethodException ex)
                            {
	                       Object [] args = { ded.m_attribute };
	                       UtTrace.logWarning(m_loader.format("NO_ROW_COUNT_GETTOR",args));
                               m_exchangeDictionary.remove(db);
                               return null;
                            }
                          sMethodName = "get" + ded.m_attribute + "RowAt";
                          try
                           {
                               // int.class goes straight into getMethod's varargs parameter list
                               // and matches getXRowAt(int) exactly; getXRowAt(Integer) would not
                               // match.
                               ded.m_gettor = db.getClass().getMethod(sMethodName, int.class);
                           }
                           catch (NoSuchMethodException ex)
                           {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_ROW_AT_GETTOR",args));
                                m_exchangeDictionary.remove(db);
                                return null;
                           }
                          sMethodName = "get" + ded.m_attribute + "Selection";
                          try
                           {
                               ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
                           }
                          catch (NoSuchMethodException ex)
                            {
	                       Object [] args = { ded.m_attribute };
	                       UtTrace.logWarning(m_loader.format("NO_SELECTION_GETTOR",args));
                            }

                          sMethodName = "set" + ded.m_attribute + "RowAt";
                          // The row setter must declare its parameters in this order: int, then
                          // ItemDescriptor[].
                          Class[] parms = new Class[] {int.class,ItemDescriptor[].class };
                          try
                           {
                                ded.m_settor = db.getClass().getMethod(sMethodName, parms);
                           }
                          catch (NoSuchMethodException rowAtSettorMiss)
                           {
                               Object [] args = { ded.m_attribute };
                               UtTrace.logWarning(m_loader.format("NO_ROW_AT_SETTOR",args));
                           }

                          sMethodName = "set" + ded.m_attribute + "Selection";
                          parms = new Class[]{int[].class};
                          try
                            {
                               ded.m_selectionSettor = db.getClass().getMethod(sMethodName, parms);
                            }
                          catch (NoSuchMethodException selectionSettorMiss)
                            {
	                       Object [] args = { ded.m_attribute };
	                       UtTrace.logWarning(m_loader.format("NO_SELECTION_SETTOR",args));
                            }

                          // The remaining table accessors are optional
                          sMethodName = "set" + ded.m_attribute + "RowsToBeRetrieved";
                          // A miss on these optional lookups leaves the field null with no log.
                          parms = new Class[]{int.class,int.class};
                          try
                            {
                                ded.m_rowsToBeRetrieved = db.getClass().getMethod(sMethodName, parms);
                            }
                          catch (NoSuchMethodException optionalMiss) {;}

                         sMethodName = "get" + ded.m_attribute + "FilteredRowCount";
                         try
                           {
                               ded.m_filteredRowCount = db.getClass().getMethod(sMethodName, null);
                           }
                         catch (NoSuchMethodException optionalMiss) {;}
                         sMethodName = "get" + ded.m_attribute + "NextSearchResult";
                         parms = new Class[]{int.class,boolean.class};
                         try
                           {
                               ded.m_nextSearchResult = db.getClass().getMethod(sMethodName, parms);
                           }
                         catch (NoSuchMethodException optionalMiss) {;}
                         sMethodName = "get" + ded.m_attribute + "SortCriteria";
                         try
                           {
                               ded.m_sortCriteriaGettor = db.getClass().getMethod(sMethodName, null);
                           }
                         catch (NoSuchMethodException optionalMiss) {;}
                         sMethodName = "set" + ded.m_attribute + "SortCriteria";
                         parms = new Class[]{ColumnSortDescriptor[].class};
                         try
                           {
                               ded.m_sortCriteriaSettor = db.getClass().getMethod(sMethodName, parms);
                           }
                         catch (NoSuchMethodException optionalMiss) {;}
                         sMethodName = "get" + ded.m_attribute + "FilterCriteria";
                         try
                           {
                               ded.m_filterCriteriaGettor = db.getClass().getMethod(sMethodName, null);
                           }
                         catch (NoSuchMethodException optionalMiss) {;}
                         sMethodName = "set" + ded.m_attribute + "FilterCriteria";
                         parms = new Class[]{ColumnFilterDescriptor[].class};
                         try
                           {
                               ded.m_filterCriteriaSettor = db.getClass().getMethod(sMethodName, parms);
                           }
                         catch (NoSuchMethodException optionalMiss) {;}
                         sMethodName = "set" + ded.m_attribute + "SearchCriteria";
                         parms = new Class[]{TableSearchDescriptor.class};
                         try
                           {
                               ded.m_searchCriteriaSettor = db.getClass().getMethod(sMethodName, parms);
                           }
                         catch (NoSuchMethodException optionalMiss) {;}
                       }
                      //Item list with String[] selection
                      else if (uiType == 40)
                       {
                           // For code 40 all four accessors are optional. Misses are logged, but
                           // the descriptor is still returned.
                           sMethodName = "get" + ded.m_attribute + "List";
                           try
                            {
                                ded.m_listGettor = db.getClass().getMethod(sMethodName, null);
                            }
                           catch (NoSuchMethodException ex)
                            {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_LIST_GETTOR",args));
                            }
                           sMethodName = "get" + ded.m_attribute + "Selection";
                           try
                            {
                                ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
                            }
                           catch (NoSuchMethodException ex)
                            {
	                       Object [] args = { ded.m_attribute };
                               UtTrace.logWarning(m_loader.format("NO_SELECTION_GETTOR",args));
                            }
                           sMethodName = "set" + ded.m_attribute + "List";
                           Class[] parms = new Class[]{ItemDescriptor[].class};
                           try
                             {
                                 ded.m_settor = db.getClass().getMethod(sMethodName, parms);
                             }
                           catch (NoSuchMethodException listSettorMiss)
                             {
                                 Object [] args = { ded.m_attribute };
                                 UtTrace.logWarning(m_loader.format("NO_LIST_SETTOR",args));
                             }

                         sMethodName = "set" + ded.m_attribute + "Selection";
                         parms = new Class[]{String[].class};
                         try
                           {
                               ded.m_selectionSettor = db.getClass().getMethod(sMethodName, parms);
                           }
                         catch (NoSuchMethodException selectionSettorMiss)

                           {
                               Object [] args = { ded.m_attribute };
                               UtTrace.logWarning(m_loader.format("NO_SELECTION_SETTOR",args));
                           }
                    }
                    else if (uiType == 41) // tree table
                     {
                         // A separate parameter-type array, reassigned before each lookup as it
                         // switches between the node type and its array type.
                         Class[] dataTypes = new Class[1];
                         sMethodName = "get" + ded.m_attribute + "Children";
                         dataTypes[0] = TreeTableNodeDescriptor.class;
                         try
                         {
                             // Unlike code 20, this children getter takes the parent node as its
                             // parameter, which getTreeTableNodeFromBean passes directly.
                             ded.m_gettor = db.getClass().getMethod(sMethodName, dataTypes);
                         }
                         catch (NoSuchMethodException childrenMiss)
                         {
                               Object [] args = { ded.m_attribute };
                               UtTrace.logWarning(m_loader.format("NO_CHILDREN_GETTOR",args));
                         }

                         sMethodName = "get" + ded.m_attribute + "Selection";
                         try
                         {
                                ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
                         }
                         catch (NoSuchMethodException selectionMiss)
                         {
                                Object [] args = { ded.m_attribute };
                                UtTrace.logWarning(m_loader.format("NO_SELECTION_GETTOR",args));
                         }

                         dataTypes[0] = TreeTableNodeDescriptor[].class;
                         sMethodName = "set" + ded.m_attribute + "Selection";
                         try
                          {
                              ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataTypes);
                          }
                          catch (NoSuchMethodException selectionSettorMiss)
                          {
                              Object [] args = { ded.m_attribute };
                              UtTrace.logWarning(m_loader.format("NO_SELECTION_SETTOR",args));
                          }

                          sMethodName = "get" + ded.m_attribute + "RowStructure";
                          try
                          {
                             ded.m_rowStructure = db.getClass().getMethod(sMethodName, null);
                          }
                          catch (NoSuchMethodException rowStructureMiss)
                          {
                              Object [] args = { ded.m_attribute };
                              UtTrace.logWarning(m_loader.format("NO_ROWSTRUCTURE_GETTOR",args));
                          }

                          dataTypes[0] = TreeTableNodeDescriptor.class;
                          // The plain setter for code 41 takes one TreeTableNodeDescriptor, the
                          // node that setTreeTableNodeOnBean passes.
                          sMethodName = "set" + ded.m_attribute;
                          try
                          {
                              ded.m_settor = db.getClass().getMethod(sMethodName, dataTypes);
                          }
                          catch (NoSuchMethodException settorMiss)
                          {
                              Object [] args = { ded.m_attribute };
                              UtTrace.logWarning(m_loader.format("NO_SETTOR",args));
                          }
                    }
                }
          }

       // For a null bean this is a descriptor with only the binding parts filled in. The public
       // methods treat it like one whose accessors were all missing.
       return ded;
   }


    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }


}
