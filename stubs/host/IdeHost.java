/*
 * Stand-in for the IDE, the host program that loads this module and does not run here. It does
 * the host's part alone: runs the installer named by the module's manifest, builds a menu bar
 * from the Menu folders of the module's layer and shows the current workspace in a main window.
 */
package host;

import java.io.FileInputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.openide.modules.ModuleInstall;
import org.openide.util.SharedClassObject;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;
import org.openide.windows.WindowManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IdeHost {
    public static void main(String[] args) throws Exception {
        Attributes module = new Manifest(new FileInputStream(args[0])).getMainAttributes();
        String installer = module.getValue("OpenIDE-Module-Install").replace(".class", "").replace('/', '.');
        SharedClassObject.findObject(Class.forName(installer).asSubclass(ModuleInstall.class), true).restored();

        Document layer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(IdeHost.class.getClassLoader().getResourceAsStream(module.getValue("OpenIDE-Module-Layer")));
        XPath xpath = XPathFactory.newInstance().newXPath();
        // Only file entries directly under each top-level Menu folder become items, unlike the
        // IDE, which also builds submenus and separators and orders entries by position.
        NodeList menus = (NodeList) xpath.evaluate("/filesystem/folder[@name='Menu']/folder", layer, XPathConstants.NODESET);
        JMenuBar bar = new JMenuBar();
        for (int i = 0; i < menus.getLength(); i++) {
            JMenu menu = new JMenu(((Element) menus.item(i)).getAttribute("name"));
            NodeList files = (NodeList) xpath.evaluate("file", menus.item(i), XPathConstants.NODESET);
            for (int j = 0; j < files.getLength(); j++) {
                String name = ((Element) files.item(j)).getAttribute("name").replace(".instance", "").replace('-', '.');
                CallableSystemAction action = SystemAction.get(Class.forName(name).asSubclass(CallableSystemAction.class));
                JMenuItem item = new JMenuItem(action.getName(), action.getIcon());
                item.addActionListener(e -> action.performAction());
                menu.add(item);
            }
            bar.add(menu);
        }
        JFrame frame = new JFrame("IDE");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setJMenuBar(bar);
        frame.add(WindowManager.getDefault().getCurrentWorkspace());
        frame.setSize(800, 600);
        frame.setVisible(true);
    }
}
