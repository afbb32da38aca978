package com.belralin.docviewer;

import com.belralin.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The files the user marked important (starred), kept as one path per line in the program's
 * folder; strImportantFile holds them in the order they were marked.
 */
public class ImportantFile {

	public ArrayList strImportantFile = new ArrayList();

	private final File storeFile = new File(MyApplication.dataDir, "importantfile.txt");

	public ImportantFile() {
		ReloadImportantFile();
	}

	/** Reads the marked paths again from the store. */
	public void ReloadImportantFile() {
		strImportantFile.clear();
		if (!storeFile.exists()) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(storeFile));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0 && !strImportantFile.contains(line)) {
					strImportantFile.add(line);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void AddImportantFile(String path) {
		if (!strImportantFile.contains(path)) {
			strImportantFile.add(path);
			save();
		}
	}

	public void DeleteImportantFile(String path) {
		if (strImportantFile.remove(path)) {
			save();
		}
	}

	private void save() {
		try {
			storeFile.getParentFile().mkdirs();
			FileWriter writer = new FileWriter(storeFile);
			for (int i = 0; i < strImportantFile.size(); i++) {
				writer.write((String) strImportantFile.get(i));
				writer.write('\n');
			}
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
