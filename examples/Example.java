/*
 * Builds a panel model with three fields bound to one Account bean, one commit action and one
 * custom chart element, and hands it to a UserTaskManager that uses Printer as listener and
 * element manager. It then drives the renderer by hand. The order matters. Elements and their
 * BINDING attributes exist before the manager is built, and listeners are added before invoke. The
 * renderer is fetched only after invoke, and main prints the model once and then the bean after
 * the simulated gestures.
 */
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.ElementManager;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.UITags;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Properties;

/**
 * Shows a small panel bound to one bean through the stand-in renderer, makes a few user
 * gestures, and prints what they did to the bean and which listeners heard what.
 */
public class Example
{
    /**
     * The bean the panel edits. Its fields start with fixed values, so a printed model value can
     * be traced to the bean.
     */
    public static class Account implements DataBean
    {
        private String m_owner = "Ann Smith";
        private double m_balance = 120.5;
        private String m_currency = "EUR";

        public String getOwner()
        {
            return m_owner;
        }

        public void setOwner(String owner)
        {
            m_owner = owner;
        }

        public double getBalance()
        {
            return m_balance;
        }

        public void setBalance(double balance)
        {
            m_balance = balance;
        }

        public String getCurrency()
        {
            return m_currency;
        }

        public void setCurrency(String currency)
        {
            m_currency = currency;
        }

        /**
         * Builds a fresh two-entry array on each call, so a caller that changes the returned array
         * does not change what later calls return.
         */
        public AbstractDescriptor[] getCurrencyList()
        {
            return new AbstractDescriptor[] { new ValueDescriptor("EUR", "Euro"), new ValueDescriptor("USD", "US dollar") };
        }
    }

    /** Prints what it hears, and renders the custom "chart" element. */
    public static class Printer implements TaskActionListener, TaskNotifyCompleteListener, ElementManager
    {
        public void actionPerformed(TaskActionEvent event)
        {
            System.out.println("  action listener heard " + event.getActionName());
        }

        public void notifyComplete(TaskSelectionEvent event)
        {
            System.out.println("  notify-complete listener heard " + event.getElementName());
        }

        /**
         * Returns the element's own name as the rendered object, after printing it.
         */
        public Object render(String name, UserTaskManager utm)
        {
            System.out.println("  element manager renders " + name);
            return name;
        }

        public void load(String name)
        {
            System.out.println("  element manager loads " + name);
        }

        public void store(String name)
        {
            System.out.println("  element manager stores " + name);
        }
    }

    public static void main(String[] args) throws Exception
    {
        DataDefinition dd = new DataDefinition();
        DataElement owner = bind(dd, "STRING", "owner", "Owner");
        DataElement balance = bind(dd, "NUMBER", "balance", "Balance");
        DataElement currency = bind(dd, UITags.AUIMLTags[37], "currency", "Currency");
        // The action's binding is Printer's class name, and UIRendererListener.actionPerformed
        // looks action listeners up by that name. The COMMIT action type also sends the same press
        // to every commit listener.
        DataElement ok = dd.createActionElementAfter(null, null, "ok");
        dd.setAttribute(ok, "BINDING", Printer.class.getName());
        dd.setAttribute(ok, "ACTION-TYPE", "COMMIT");
        // This element gets no bean binding. A CUSTOM element is rendered, loaded and stored by
        // the ElementManager registered under its name.
        dd.createElementAfter("CUSTOM", null, null, "chart");

        Account account = new Account();
        Printer printer = new Printer();
        Properties managers = new Properties();
        // The key is the element name followed by .ELEMENTMANAGER, so it must stay in step with
        // the name of the CUSTOM element created above.
        managers.put("chart.ELEMENTMANAGER", printer);
        UserTaskManager utm = new UserTaskManager(dd, new DataBean[] { account }, managers);
        utm.addActionListener(printer);
        utm.addCommitListener(new TaskActionListener()
        {
            public void actionPerformed(TaskActionEvent event)
            {
                System.out.println("  commit listener heard " + event.getActionName());
            }
        });
        // Printer hears completion only for the element named balance, because UIRendererListener
        // picks notify-complete listeners by element name.
        utm.addNotifyCompleteListener(printer, "balance");

        System.out.println("Showing the panel:");
        utm.invoke();
        System.out.println("  owner = " + dd.getValue(owner) + ", balance = " + dd.getValue(balance)
            + ", currency = " + dd.getValue(currency) + ", chosen from:");
        // The children of the currency element are its valid values, printed with each one's name
        // and value.
        DataElement[] currencies = dd.getChildElements(currency);
        for (int i = 0; i < currencies.length; i++)
        {
            System.out.println("    " + currencies[i].getName() + " (" + dd.getValue(currencies[i]) + ")");
        }

        // The cast assumes the manager's renderer is an SrSwingRenderer. Its editValue,
        // completeEntry, pressAction and storeValue calls play the user's gestures in order.
        SrSwingRenderer renderer = (SrSwingRenderer) utm.getRenderer();
        System.out.println("The user types Bob Jones and 99.95, then 'lots' as the balance, and picks USD:");
        renderer.editValue("owner", "Bob Jones");
        renderer.editValue("balance", "99.95");
        // The notify-complete listener added for balance hears this completion of the balance
        // entry.
        renderer.completeEntry("balance");
        // Text that is not a number goes into the NUMBER-tagged balance after 99.95, so the next
        // printout shows which balance the bean kept.
        renderer.editValue("balance", "lots");
        renderer.editValue("currency", "USD");
        System.out.println("  the bean: owner = " + account.getOwner() + ", balance = " + account.getBalance()
            + ", currency = " + account.getCurrency());
        System.out.println("The user presses OK and leaves the chart:");
        renderer.pressAction("ok");
        renderer.storeValue("chart");
    }

    /**
     * Creates an element of the given tag and name and binds it to one Account attribute. For
     * example, "owner" with "Owner" gives the binding "Example$Account#Owner". The part before the
     * last '#' is the class name that UIRendererListener.getBean looks beans up by.
     */
    private static DataElement bind(DataDefinition dd, String tag, String name, String attribute) throws DataException
    {
        DataElement de = dd.createElementAfter(tag, null, null, name);
        dd.setAttribute(de, "BINDING", Account.class.getName() + "#" + attribute);
        return de;
    }
}
