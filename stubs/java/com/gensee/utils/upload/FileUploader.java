package com.gensee.utils.upload;

public class FileUploader {
}
