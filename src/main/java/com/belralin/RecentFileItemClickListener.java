package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.belralin.excel.ExcelEditActivity;

import java.io.File;
import java.util.Iterator;

/**
 * Listener for handling item clicks in the list of recent files.
 * This class manages user interactions with files and directories, including
 * opening files, navigating through directories, and handling delete actions.
 */
class RecentFileItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    RecentFileItemClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event on an item in the recent files list.
     * This implementation checks if the normal click functionality is enabled,
     * and manages actions based on whether delete mode is active or not.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long id){
        // Ensure normal click functionality before opening files or directories
        if(activity.autoRefresh){
            activity.autoRefresh = false; // Disable further clicks until this one is processed
            // Handle delete mode logic
            if(activity.adapter.isEditMode()){
                // The entry named by exponent_normal_tv may not be deleted
                String exponentPath = (new StringBuilder(String.valueOf(Constant.getRootdir()))).append("/").append(activity.getResources().getString(MResource.getIdByName(activity.self, "string", "exponent_normal_tv"))).toString();
                String exponentName = activity.getResources().getString(MResource.getIdByName(activity.self, "string", "exponent_normal_tv"));
                String fullPath = ((RecentFileItem)activity.fileList.get(i)).fullPath;
                if(exponentPath.equals(fullPath) || ((RecentFileItem)activity.fileList.get(i)).name.equals(exponentName)){
                    // Show message indicating that deletion is not allowed
                    ToastHelper.getInstance(activity).showRes(MResource.getIdByName(activity.self, "string", "not_allowed_delete"));
                } else {
                    // Proceed with deletion of the selected file
                    boolean deleted = (new RecentFileStore()).removeFile(fullPath);
                    String fileName = (new File(fullPath)).getName();
                    if(deleted){
                        // Find and remove the item from recentItems list
                        Iterator iterator = activity.fileList.iterator();
                        int index = 0;
                        do{
                            if(!iterator.hasNext() || fullPath.equals(((RecentFileItem)iterator.next()).fullPath))
                                break;
                            index++;
                        } while(true);
                        activity.fileList.remove(index);
                        activity.adapter.notifyDataSetChanged(); // Update the ListView
                        activity.autoRefresh = true; // Re-enable clicks after deletion
                        ToastHelper.getInstance(activity).showText((new StringBuilder(String.valueOf(fileName))).append(activity.getResources().getString(MResource.getIdByName(activity.self, "string", "history_delete_sucess"))).toString());
                    } else {
                        // Show failure message for deletion attempt
                        ToastHelper.getInstance(activity).showText((new StringBuilder(String.valueOf(fileName))).append(activity.getResources().getString(MResource.getIdByName(activity.self, "string", "history_delete_fail"))).toString());
                    }
                }
            } else {
                File file; // Create a File object to represent the selected file or directory
                if(activity.browseMode != 0)
                    file = new File(((RecentFileItem)activity.fileList.get(i)).fullPath);
                else
                    file = new File((new StringBuilder(String.valueOf(activity.currentPath))).append("/").append(((RecentFileItem)activity.fileList.get(i)).name).toString());
                if(file.isDirectory()){
                	// Navigate into the directory and refresh the file list
                    activity.currentPath = file.getAbsolutePath();
                    activity.selectedIndex = 0;
                    activity.refreshFileList();
                    activity.recentList.add(Integer.valueOf(activity.scrollPosition)); // Save current position in history
                } else if(!file.exists()){
                    Toast.makeText(activity, MResource.getIdByName(activity.self, "string", "wordeditor_alert_dialog_file_not_exists"), 2000).show();
                } else {
                	// Open the selected file based on its type
                    activity.findViewById(MResource.getIdByName(activity.self, "id", "RelativeLayout011"));
                    String filePath = file.getAbsolutePath();
                    System.out.println(filePath);
                    Intent intent = new Intent();
                    intent.putExtra("filename", filePath);
                    int docType = Constant.docType(file.getName());
                    RecentFileStore recentfilestore = new RecentFileStore();
                    switch(docType){
                    // Determine the type of the document and launch the appropriate activity
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    case 17:
                    case 19:
                        intent.setClass(activity, HYFDocviewer.class);
                        intent.putExtra("FromOffReader", true);
                        break;

                    case 2:
                        intent.setClass(activity.self, ExcelEditActivity.class);
                        break;

                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        intent.putExtra("imagePath", filePath);
                        intent.setClass(activity, HYFDocviewer.class);
                        intent.putExtra("FromOffReader", true);
                        // Record the file in the recent files list and save it
                        recentfilestore.addRecentFile(filePath, 0);
                        recentfilestore.saveFiles();
                        break;

                    case 14:
                    case 15:
                    case 16:
                        intent.setClass(activity, HYFDocviewer.class);
                        intent.putExtra("FromOffReader", true);
                        break;

                    default:
                        break;
                    }
                    activity.startActivity(intent);
                    System.gc();
                }
            }
            activity.autoRefresh = true; // Re-enable item clicks after processing
        }
    }
}
