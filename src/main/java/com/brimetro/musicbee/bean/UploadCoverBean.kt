package com.brimetro.musicbee.bean

/**
 * A file uploaded to the object store: its key and address. The lyric screen also keeps its
 * music-score tiles as these, title "默认" marking the "add" tile.
 */
class UploadCoverBean(var title: String = "", var objectKey: String = "", var fileUrl: String = "")
