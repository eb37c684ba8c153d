/*
 * Seeds the user directory with sample content when the platform restores the module. For each of
 * the components, snippets and websvc folders under netbeans.user, restored() first deletes the
 * folder if the resetWindowManager system property is "true". If the folder is then absent, it
 * copies each entry of the matching folder under netbeans.home/samples. WSDL files go through
 * copyWSDLFile, which rewrites a port token using install.properties; other entries go through
 * copyFile, which reports failures to ErrorManager.
 */
package com.sun.rave.sam;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import org.openide.ErrorManager;
import org.openide.io.FileCopy;
import org.openide.modules.ModuleInstall;

public class SamModuleInstaller extends ModuleInstall {
    String ideHome = System.getProperty("netbeans.home");
    String userDir = System.getProperty("netbeans.user");
    /**
     * Built from ideHome when the instance is created, so it uses netbeans.home as it stood at
     * construction rather than at each copy.
     */
    String installPropsPath = ideHome+"/system/install.properties";
    
    public void restored() {
        // If for some reason there is no components 
        // folder copy it from an install folder
        // QUESTION: where do we want this copied to?
        String resetWm = System.getProperty("resetWindowManager");
        File compsDir = new File(System.getProperty("netbeans.user"), "components");
        File origCompsDir = new File(System.getProperty("netbeans.home")+File.separator+"samples", "components");
        // Deleting before the existence check means a reset always forces a fresh copy from the
        // samples.
        if ("true".equals(resetWm)) {
            deleteDirectory(compsDir);
        }
        if (! compsDir.exists()) {
            // Only top-level entries are listed; a null result, as when the samples folder does
            // not exist, skips copying and leaves the user folder absent.
            File[] files = origCompsDir.listFiles();
            if (files != null) {
                for (int i=0;i < files.length;i++) {
                    copyFile(files[i], new File(compsDir, files[i].getName()));
                }
            }
        }
        // If for some reason there is no snippets folder copy it from an install folder
        // QUESTION: where do we want this copied to?
        File snippetsDir = new File(System.getProperty("netbeans.user"), "snippets");
        File origSnippetsDir = new File(System.getProperty("netbeans.home")+File.separator+"samples", "snippets");
        if ("true".equals(resetWm)) {
            deleteDirectory(snippetsDir);
        }        
        if (! snippetsDir.exists()) {
            File[] files = origSnippetsDir.listFiles();
            if (files != null) {
                for (int i=0;i < files.length;i++) {
                    copyFile(files[i], new File(snippetsDir, files[i].getName()));
                }
            }
        }

        // If for some reason there is no websvc folder copy it from an install folder
        // QUESTION: where do we want this copied to?
        File wsDir = new File(System.getProperty("netbeans.user"), "websvc");
        File origWSDir = new File(System.getProperty("netbeans.home")+File.separator+"samples", "websvc");
        if ("true".equals(resetWm)) {
            deleteDirectory(wsDir);
        }        
        if (! wsDir.exists()) {
            File[] files = origWSDir.listFiles();
            if (files != null) {
                for (int i=0;i < files.length;i++) {
                    // Only names ending in .wsdl get the port substitution; every other entry goes
                    // through copyFile with no substitution.
                    if (files[i].getName().endsWith(".wsdl")){
                        copyWSDLFile(files[i], new File(wsDir, files[i].getName()));
                    } else {
                        copyFile(files[i], new File(wsDir, files[i].getName()));
                    }
                    
                }
            }
        }        
    }
    /** <p>Copies a sample wsdl, replacing the app server port token
     * with the web port from the install properties.
     *
     */
    public void copyWSDLFile(File source, File dest){
        String peHttpPort = null;
        String portToken = "%%APP_SERVER_PORT%%";
        // Creates the destination folder on first use, since restored() does not create the user
        // folder itself.
        if (! dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        
        try {
            File installPropsFile = new File(installPropsPath);
            // A missing properties file or a missing webPort key leaves peHttpPort null, and the
            // loop below then copies every line unchanged.
            if (installPropsFile.exists()){
                try (FileInputStream propsIn = new FileInputStream(installPropsFile)) {
                    Properties installProps = new Properties();
                    installProps.load(propsIn);
                    peHttpPort = installProps.getProperty("webPort");                          
                }  catch (IOException exc){
                    exc.printStackTrace();
                }
            }
            
            //copy and modify the wsdl bindings
            BufferedReader in = new BufferedReader(new FileReader(source));
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(dest)));
            String line = null;
            while ((line=in.readLine())!=null) {
                if (peHttpPort != null){
                    if (line.indexOf(portToken) != -1){
                        line = line.replaceAll(portToken, peHttpPort);
                    }
                }
                out.println(line);
            }
            in.close();
            out.close();
            
        } catch (IOException exc){
            exc.printStackTrace();
        }
    }
    
    /**
     * Failures are reported to the platform ErrorManager instead of being thrown, so one failed
     * entry does not stop the loop in restored().
     */
    private void copyFile (File src, File dest) {
        try {
            FileCopy.fileCopy(src, dest);
        } catch (java.io.IOException ioe) {
            ErrorManager.getDefault().notify (ioe);
        }
    }
    
    /** Recursively removes a directory
     */
    private void deleteDirectory(File dir) {
        // A plain delete succeeds for files and empty folders; only when it fails is a folder
        // emptied child by child and the delete retried.
        if (!dir.delete()){
            if (dir.isDirectory()){
                File[] list = dir.listFiles();
                int len = list.length;
                for (int i=0; i<len; i++){
                    deleteDirectory(list[i]);
                }
            }
            dir.delete();
        }
    }
}
