package com.online.wuye

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider()
