package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belralin.docviewer.MResource;
import com.belralin.network.FTPActivity;
import com.belralin.network.remote.FileTypeFilter;

/**
 * Listener for persisting user-entered FTP configuration.
 * <p>
 * This class is responsible for saving valid FTP connection details when the user
 * confirms a configuration dialog. It validates the IP address and port,
 * stores the values through the activity's preferences editor and starts the FTP activity.
 */
class FtpConfigDialogListener implements DialogInterface.OnClickListener {

    /** Reference to the enclosing activity that manages the file browser context. */
    final RecentFileActivity activity;

    /** The input field for the FTP server host address. */
    private final EditText ftpHostEditText;

    /** The input field for the FTP server port. */
    private final EditText ftpPortEditText;

    /** The input field for the FTP username. */
    private final EditText ftpUserNameEditText;

    /** The input field for the FTP password. */
    private final EditText ftpPasswordEditText;

    /** The check box indicating if anonymous login is selected. */
    private final CheckBox ftpAnonyCheckBox;

    /**
     * Constructor to initialize the listener with relevant input fields.
     *
     * @param activity         the parent activity
     * @param hostEditText     the EditText for FTP host
     * @param portEditText     the EditText for FTP port
     * @param usernameEditText the EditText for FTP username
     * @param passwordEditText the EditText for FTP password
     * @param anonyCheckBox    the CheckBox for anonymous login
     */
    FtpConfigDialogListener(RecentFileActivity activity, EditText hostEditText, EditText portEditText, EditText usernameEditText, EditText passwordEditText, CheckBox anonyCheckBox){

        this.activity = activity;
        ftpHostEditText = hostEditText;
        ftpPortEditText = portEditText;
        ftpUserNameEditText = usernameEditText;
        ftpPasswordEditText = passwordEditText;
        ftpAnonyCheckBox = anonyCheckBox;
    }

    /**
     * Called when the user clicks the positive button in the dialog.
     * Validates input values, and if valid, stores them into the preferences
     * and launches the FTP browsing activity.
     *
     * @param dialoginterface the dialog interface that triggered the click event
     * @param i               the button that was clicked
     */
    public void onClick(DialogInterface dialoginterface, int i) {
    	String ftpAddress = ftpHostEditText.getText().toString();
    	String portStr = ftpPortEditText.getText().toString();
    	String remoteUserStr = ftpUserNameEditText.getText().toString();
    	String remotePSDStr = ftpPasswordEditText.getText().toString();
    	boolean anonymous = ftpAnonyCheckBox.isChecked();

        if (!FileTypeFilter.isIpAddress(ftpAddress)) {
            FileTypeFilter.showToast(activity, MResource.getIdByName(activity.self, "string", "ip_illegal"));
        } else {
            if (portStr.trim().equals("")) {
                FileTypeFilter.showToast(activity, MResource.getIdByName(activity.self, "string", "content_not_null"));
            } else {
                int port;
                try {
                    port = Integer.parseInt(portStr.trim());
                } catch (NumberFormatException e) {
                    port = -1;
                }
                if (port <= 0) {
                    FileTypeFilter.showToast(activity, MResource.getIdByName(activity.self, "string", "port_illegal"));
                } else {
                    activity.prefsEditor.putString("ftp_address", ftpAddress);
                    activity.prefsEditor.putInt("ftp_port", port);
                    activity.prefsEditor.putString("ftp_username", remoteUserStr);
                    activity.prefsEditor.putString("ftp_passwd", remotePSDStr);
                    activity.prefsEditor.putBoolean("ftp_anony", anonymous);
                    activity.prefsEditor.commit();
                    dialoginterface.dismiss();

                    Intent intent = new Intent(activity, FTPActivity.class);
                    intent.putExtra("ftp_address", ftpAddress);
                    intent.putExtra("ftp_port", port);
                    intent.putExtra("ftp_username", remoteUserStr);
                    intent.putExtra("ftp_passwd", remotePSDStr);
                    intent.putExtra("ftp_anony", anonymous);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
