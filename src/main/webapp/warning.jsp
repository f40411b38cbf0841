<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<body>
	<p>请使用移动设备访问本站。Please open this site on a mobile device.</p>
</body>
</html>
