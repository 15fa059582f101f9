package filesystem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import streams.DataSink;
import streams.DataSource;
import streams.FileStreams;
import strings.StringCipher;

public interface FileOps {
  /** Default filesystem implementation. */
  FileOps INSTANCE = new FileOps() {
      @Override public DataSource source(File file) throws FileNotFoundException {
          return FileStreams.source(file);
      }

      @Override public DataSink sink(File file) throws FileNotFoundException {
          try {
              return FileStreams.sink(file);
          } catch (FileNotFoundException e) {
              // Maybe the parent directory doesn't exist? Try creating it first.
              file.getParentFile().mkdirs();
              return FileStreams.sink(file);
          }
      }

      @Override public DataSink appendingSink(File file) throws FileNotFoundException {
          try {
              return FileStreams.appendingSink(file);
          } catch (FileNotFoundException e) {
              // Maybe the parent directory doesn't exist? Try creating it first.
              file.getParentFile().mkdirs();
              return FileStreams.appendingSink(file);
          }
      }

      @Override public void delete(File file) throws IOException {
          // A file that is already gone counts as deleted
          if (!file.delete() && file.exists()) {
              throw new IOException(StringCipher.decrypt(new byte[]{}, "") + file);
          }
      }

      @Override public boolean exists(File file) {
          return file.exists();
      }

      @Override public long size(File file) {
          return file.length();
      }

      @Override public void rename(File from, File to) throws IOException {
          delete(to);
          if (!from.renameTo(to)) {
              throw new IOException(StringCipher.decrypt(new byte[]{}, "") + from + StringCipher.decrypt(new byte[]{}, "") + to);
          }
      }

      @Override public void deleteContents(File directory) throws IOException {
          File[] files = directory.listFiles();
          if (files == null) {
              throw new IOException(StringCipher.decrypt(new byte[]{}, "") + directory);
          }
          for (File file : files) {
              if (file.isDirectory()) {
                  deleteContents(file);
              }
              if (!file.delete()) {
                  throw new IOException(StringCipher.decrypt(new byte[]{}, "") + file);
              }
          }
      }
  };

  DataSource source(File file) throws FileNotFoundException;
  DataSink appendingSink(File file) throws FileNotFoundException;
  DataSink sink(File file) throws FileNotFoundException;
  void delete(File file) throws IOException;
  void deleteContents(File directory) throws IOException;
  boolean exists(File file);
  void rename(File from, File to) throws IOException;
  long size(File file);
}
