#!/usr/bin/env python3
# Stand-in for the company's stock and purchase server that the app's Retrofit services
# (model/api/services) call. Start: python3 stubs/erp-server.py [--port N]  (default 4070, 0 = any
# free port); it listens on 127.0.0.1 and prints its address (http://127.0.0.1:PORT/) first.
# Its state lives in memory, loaded from stubs/erp-data.json at start.
import argparse, datetime, itertools, json, os, random, secrets, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

D = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'erp-data.json'), encoding='utf-8'))
by = lambda key, rows: {r[key]: r for r in rows}
USERS, PROJ, LOC = by('userId', D['users']), by('projectId', D['projects']), by('locationId', D['locations'])
GRP, ITEM, UOM = by('groupId', D['itemGroups']), by('itemId', D['items']), by('unitOfMeasurementId', D['units'])
CUR, SUP = by('currencyCode', D['currencies']), by('supplierCode', D['suppliers'])
IND, PO, TR = by('indentNo', D['indents']), by('poId', D['purchaseOrders']), by('transferReqID', D['transferRequests'])
OTP, TOKENS, LOCK = {}, {}, threading.Lock()
NEW_ID = itertools.count(1000)
STATUS_ORDER = ['Submitted', 'Approved', 'Final Appr. Done', 'Partially Sent', 'Sent', 'Partially Received', 'Received', 'Closed']
BASE = ''


class Fail(Exception):
    def __init__(self, code, message):
        self.code, self.message = code, message


def day(s): return datetime.datetime.strptime(s, '%d/%m/%Y').date()
def today(): return datetime.date.today()
def ok(result=None, code=200, message='Success'): return {'code': code, 'status': 'OK', 'message': message, 'result': result}
def seq(status): return STATUS_ORDER.index(status) + 1 if status in STATUS_ORDER else 0
def find(table, key, what):
    if key not in table: raise Fail(404, '%s %s not found' % (what, key))
    return table[key]


def stock_qty(location_id, item_id):
    return sum(s['qty'] for s in D['stock'] if s['locationId'] == location_id and s['itemId'] == item_id)


def group_names(items):
    return ', '.join(dict.fromkeys(GRP[ITEM[i['itemId']]['groupId']]['groupName'] for i in items))


def master(items):
    g = GRP[ITEM[items[0]['itemId']]['groupId']] if items else {'masterId': ''}
    return g['masterId'], D['masterGroups'].get(g['masterId'], '')


def emp(user_id):
    u = USERS.get(user_id, {})
    return {'rasisedByEmpID': user_id, 'rasisedByEmpName': u.get('userFullName', ''), 'rasisedByEmpShortName': u.get('userShortName', '')}


def breakdown(t, item, can_edit):
    loc, it = LOC[t['locationId']], ITEM[item['itemId']]
    prj = PROJ[loc['projectId']]
    rcv = t.get('receivedQty', 0)
    return {'transferLocationBreakDownID': t['id'], 'transferLocationID': loc['locationId'], 'transferLocationName': loc['locationName'],
            'projectShortName': prj['projectShortCode'], 'locationShortName': loc['locationShortName'],
            'transferProjectID': prj['projectId'], 'transferProjectName': prj['projectName'], 'transferQty': float(t['qty']),
            'stockQty': float(stock_qty(loc['locationId'], it['itemId'])), 'receivedQty': float(rcv),
            'receivedStatus': 'None' if not rcv else 'Received' if rcv >= t['qty'] else 'Partially Received',
            'uomid': it['uomId'], 'uomName': UOM[it['uomId']]['unitOfMeasurementName'], 'unitFactor': 1.0,
            'currentRate': float(it['rate']), 'valueUnit': D['baseCurrency'], 'isNewlyAdded': False, 'isDeleted': False, 'isEditable': can_edit}


# ---- indent assessments
def indent_row(d):
    p, (mid, mname) = PROJ[d['projectId']], master(d['items'])
    return dict(emp(d['raisedBy']), projectId=p['projectId'], projectName=p['projectName'], projectShortCode=p['projectShortCode'],
                indentStatus=d['indentStatus'], purchaseStatus=d['purchaseStatus'], transferStatus=d['transferStatus'],
                indentId=d['indentId'], indentDate=d['indentDate'], indentNo=d['indentNo'], indentAssessmentId='A' + d['indentId'],
                itemGroupMasterId=mid, itemMasterGroupName=mname, itemGroupNames=group_names(d['items']), approvedBy=d['approvedBy'],
                isEditable=d['isEditable'], approvedDate=d['approvedDate'], statusSequence=seq(d['indentStatus']), remarks=d['remarks'])


def indent_detail(q, b, u):
    d = find(IND, q.get('indentNo', ''), 'Indent')
    items = []
    for n, i in enumerate(d['items'], 1):
        it = ITEM[i['itemId']]
        items.append({'indentChildId': '%s-%d' % (d['indentId'], n), 'indentNo': d['indentNo'], 'indentAssesmentChildId': 'A%s-%d' % (d['indentId'], n),
                      'itemGroupName': GRP[it['groupId']]['groupName'], 'itemGroupId': it['groupId'], 'itemId': it['itemId'], 'itemName': it['itemName'],
                      'indentQty': float(i['indentQty']), 'transferQty': float(sum(t['qty'] for t in i['transfers'])), 'purchaseQty': float(i['purchaseQty']),
                      'raisedOnDate': d['indentDate'], 'deliveryDate': i['deliveryDate'], 'uomId': it['uomId'], 'uomName': UOM[it['uomId']]['unitOfMeasurementName'],
                      'remarks': i['remarks'], 'isEditable': d['isEditable'], 'transferBreakDownInfo': [breakdown(t, i, d['isEditable']) for t in i['transfers']]})
    r = indent_row(d)
    for k in ('purchaseStatus', 'transferStatus', 'statusSequence'): r.pop(k)
    return ok(dict(r, itemInfo=items))


def editable(doc, name):
    if not doc['isEditable']: raise Fail(400, '%s is already approved and can no longer be changed' % name)


def approve(doc, name, user, remarks, status):
    editable(doc, name)
    doc.update(isEditable=False, approvedBy=user['userFullName'], approvedDate=today().strftime('%d/%m/%Y'), remarks=remarks or doc['remarks'])
    doc['indentStatus' if 'indentStatus' in doc else 'status'] = status
    return ok(code=205, message='%s approved' % name)


def indent_update(q, b, u):
    d = find(IND, b.get('indentNo') or '', 'Indent')
    editable(d, d['indentNo'])
    i = next((i for i in d['items'] if i['itemId'] == b.get('itemId')), None)
    if i is None: raise Fail(404, 'Item %s is not in indent %s' % (b.get('itemId'), d['indentNo']))
    old, transfers = {t['id']: t for t in i['transfers']}, []
    for t in b.get('transferBreakDownInfo') or []:
        tid = t.get('transferLocationBreakDownId') or t.get('transferLocationBreakDownID') or ''
        find(LOC, t.get('transferLocationId') or '', 'Location')
        transfers.append({'id': tid if tid in old else 'TB%d' % next(NEW_ID), 'locationId': t['transferLocationId'], 'qty': t.get('transferQty') or 0})
    i.update(transfers=transfers, purchaseQty=b.get('purchaseQty') or 0, remarks=b.get('remarks') or i['remarks'])
    return ok(code=205, message='%s of %s saved' % (ITEM[i['itemId']]['itemName'], d['indentNo']))


# ---- purchase orders
def po_amount(d): return sum(i['itemQty'] * i['itemRate'] for i in d['items'])


def po_row(d):
    p, s = PROJ[d['projectId']], SUP[d['supplierCode']]
    return {'poId': d['poId'], 'poNo': d['poNo'], 'supplierName': s['supplierName'], 'supplierCode': s['supplierCode'], 'poDate': d['poDate'],
            'status': d['status'], 'poAmount': '%.2f' % po_amount(d), 'projectName': p['projectName'], 'projectShortName': p['projectShortCode'],
            'purchaseType': d['purchaseType'], 'approvedBy': d['approvedBy'], 'raisedByEmpName': USERS.get(d['raisedBy'], {}).get('userFullName', ''),
            'approvedDate': d['approvedDate'], 'itemMasterGroup': master(d['items'])[1], 'deliveryDate': d['deliveryDate'],
            'itemGroupNames': group_names(d['items']), 'remarks': d['remarks'], 'isFinalApprover': d['isEditable'],
            'currencySymbol': CUR[d['currencyCode']]['currencySymbol'], 'statusSequence': str(seq(d['status'])), 'isEditable': d['isEditable']}


def previous_purchase(d, item_id):
    earlier = [(day(o['poDate']), o, i) for o in D['purchaseOrders'] if o is not d and day(o['poDate']) < day(d['poDate'])
               for i in o['items'] if i['itemId'] == item_id]
    if not earlier: return 0.0, 0.0, '', ''
    _, o, i = max(earlier, key=lambda e: e[0])
    return float(i['itemQty']), float(i['itemRate']), SUP[o['supplierCode']]['supplierName'], o['poDate']


def po_detail(q, b, u):
    d = find(PO, q.get('poId', ''), 'Purchase order')
    items = []
    for i in d['items']:
        it, c = ITEM[i['itemId']], CUR[i['currencyCode']]
        pq, pr, ps, pd = previous_purchase(d, i['itemId'])
        items.append({'poId': d['poId'], 'itemGroupName': GRP[it['groupId']]['groupName'], 'itemGroupId': it['groupId'], 'itemId': it['itemId'],
                      'itemName': it['itemName'], 'itemQty': float(i['itemQty']), 'itemRate': float(i['itemRate']), 'prevItemQty': pq,
                      'prevItemRate': pr, 'prevSupplierName': ps, 'prevPurchaseDate': pd, 'receivedStatus': i['receivedStatus'],
                      'amount': float(i['itemQty'] * i['itemRate']), 'uomId': i['uomId'], 'uomName': UOM[i['uomId']]['unitOfMeasurementName'],
                      'currencyName': c['currencyName'], 'currencyCode': c['currencyCode'], 'currencySymbol': c['currencySymbol'], 'remarks': i['remarks']})
    r = po_row(d)
    for k in ('isFinalApprover', 'statusSequence'): r.pop(k)
    return ok(dict(r, poItemInfo=items))


def po_item_update(q, b, u):
    d = find(PO, b.get('poId') or '', 'Purchase order')
    editable(d, d['poNo'])
    i = next((i for i in d['items'] if i['itemId'] == b.get('itemId')), None)
    if i is None: raise Fail(404, 'Item %s is not in %s' % (b.get('itemId'), d['poNo']))
    new_item = find(ITEM, b.get('changedItemId') or i['itemId'], 'Item')['itemId']
    if new_item != i['itemId'] and any(x['itemId'] == new_item for x in d['items']): raise Fail(400, '%s is already in %s' % (ITEM[new_item]['itemName'], d['poNo']))
    i.update(itemId=new_item, uomId=find(UOM, b.get('uomId') or i['uomId'], 'Unit')['unitOfMeasurementId'],
             currencyCode=find(CUR, b.get('currencyCode') or i['currencyCode'], 'Currency')['currencyCode'],
             itemQty=b.get('itemQty', i['itemQty']), itemRate=b.get('itemRate', i['itemRate']))
    return ok(code=205, message='%s of %s updated' % (ITEM[new_item]['itemName'], d['poNo']))


def po_supplier_update(q, b, u):
    d = find(PO, b.get('poId') or '', 'Purchase order')
    editable(d, d['poNo'])
    d['supplierCode'] = find(SUP, b.get('supplierCode') or '', 'Supplier')['supplierCode']
    return ok(code=205, message='Supplier of %s changed to %s' % (d['poNo'], SUP[d['supplierCode']]['supplierName']))


# ---- transfer requests
def tr_row(d):
    e = emp(d['raisedBy'])
    e.pop('rasisedByEmpShortName')
    return dict(e, transferReqID=d['transferReqID'], transferReqRef=d['transferReqRef'], toLocationName=LOC[d['toLocationId']]['locationName'],
                fromLocationName=LOC[d['fromLocationId']]['locationName'], status=d['status'], sendStatus=d['sendStatus'], receivedStatus=d['receivedStatus'],
                requestDate=d['requestDate'], itemMasterGroup=master(d['items'])[1], itemGroupNames=group_names(d['items']), remarks=d['remarks'],
                statusSequence=seq(d['status']), isEditable=d['isEditable'])


def tr_detail(q, b, u):
    d = find(TR, q.get('transferReqID', ''), 'Transfer request')
    fl, tl, items = LOC[d['fromLocationId']], LOC[d['toLocationId']], []
    for i in d['items']:
        it = ITEM[i['itemId']]
        rows = [breakdown(t, i, d['isEditable']) for t in i['transfers']]
        sent, rcv = sum(t['qty'] for t in i['transfers']), sum(r['receivedQty'] for r in rows)
        items.append({'transferReqID': d['transferReqID'], 'itemGroupName': GRP[it['groupId']]['groupName'], 'itemGroupId': it['groupId'],
                      'itemId': it['itemId'], 'itemName': it['itemName'], 'transferQty': float(max(i['requestQty'] - sent, 0)),
                      'fromLocationName': fl['locationName'], 'fromLocationShortName': fl['locationShortName'], 'fromLocationId': fl['locationId'],
                      'toLocationName': tl['locationName'], 'toLocationShortName': tl['locationShortName'], 'toLocationId': tl['locationId'],
                      'receivedStatus': 'None' if not rcv else 'Received' if rcv >= i['requestQty'] else 'Partially Received', 'receivedQty': rcv,
                      'uomId': it['uomId'], 'uomName': UOM[it['uomId']]['unitOfMeasurementName'], 'remarks': i['remarks'],
                      'valueUnit': D['baseCurrency'], 'transferBreakDownInfo': rows})
    r = tr_row(d)
    r.pop('statusSequence')
    return ok(dict(r, itemInfo=items))


def tr_item(b):
    d = find(TR, b.get('transferReqId') or '', 'Transfer request')
    editable(d, d['transferReqRef'])
    i = next((i for i in d['items'] if i['itemId'] == b.get('itemId')), None)
    if i is None: raise Fail(404, 'Item %s is not in %s' % (b.get('itemId'), d['transferReqRef']))
    return d, i, find(LOC, b.get('transferLocationID') or '', 'Location')


def tr_add(q, b, u):
    d, i, loc = tr_item(b)
    i['transfers'].append({'id': 'TB%d' % next(NEW_ID), 'locationId': loc['locationId'], 'qty': b.get('transferQty') or 0, 'receivedQty': 0})
    return ok(code=205, message='%s added to %s' % (loc['locationName'], d['transferReqRef']))


def tr_edit(q, b, u):
    d, i, loc = tr_item(b)
    t = next((t for t in i['transfers'] if t['id'] == b.get('transferLocationBreakDownID')), None)
    if t is None: raise Fail(404, 'Transfer breakdown %s not found' % b.get('transferLocationBreakDownID'))
    t.update(locationId=loc['locationId'], qty=b.get('transferQty') or 0)
    return ok(code=205, message='Transfer from %s updated' % loc['locationName'])


# ---- home
def pending_summary(q, b, u):
    t = today()
    waiting = lambda dates: '%d days' % max([(t - day(x)).days for x in dates] or [0])
    open_ind = [d for d in D['indents'] if 'Closed' not in d['indentStatus']]
    pur_req = [d for d in D['indents'] if (d['purchaseStatus'] == '' and d['indentStatus'] == 'Final Appr. Done') or d['indentStatus'] == 'Partially Received']
    pend_tr = [d for d in D['transferRequests'] if (d['status'] == 'Approved' and d['sendStatus'] == 'None') or d['sendStatus'] == 'Partially Sent']
    overdue = [d for d in D['purchaseOrders'] if (d['status'] == 'Final Appr. Done' and day(d['deliveryDate']) < t) or d['status'] == 'Submitted']
    count = lambda rows: str(sum(1 for d in rows if d['isEditable']))
    return ok({'noOfPendingAssessmentApprovals': count(D['indents']), 'noOfPendingPOApprovals': count(D['purchaseOrders']),
               'noOfPendingTransferApprovals': count(D['transferRequests']),
               'noOfPendingIndents': str(len(open_ind)), 'pendingIndentsWaitingDay': waiting(d['indentDate'] for d in open_ind),
               'noOfPendingTransferRequests': str(len(pend_tr)), 'pendingTransfersRequestWaitingDay': waiting(d['requestDate'] for d in pend_tr),
               'noOfPendingPurchaseRequisitions': str(len(pur_req)), 'pendingPurchaseRequisitionsWaitingDay': waiting(d['indentDate'] for d in pur_req),
               'noOfOverduePOReceives': str(len(overdue)), 'overduePOReceivesItem': '%d items' % sum(len(d['items']) for d in overdue)})


def value_by_project():
    v = {p: 0.0 for p in PROJ}
    for s in D['stock']: v[LOC[s['locationId']]['projectId']] += s['qty'] * ITEM[s['itemId']]['rate']
    return v


def value_summary(q, b, u):
    v, c = value_by_project(), CUR[D['baseCurrency']]
    cs = sum(x for p, x in v.items() if PROJ[p]['isWareHouse'])
    return ok({'totalStockValue': '%.2f' % sum(v.values()), 'csStockValue': '%.2f' % cs, 'projectStockValue': '%.2f' % (sum(v.values()) - cs),
               'currencyCode': c['currencyCode'], 'currencySymbol': c['currencySymbol'],
               'stockValueBreakDownByProject': str(sum(1 for x in v.values() if x)), 'stockQtyBreakDownByProject': str(len(GRP))})


def value_breakdown(q, b, u):
    c = CUR[D['baseCurrency']]
    return ok([{'projectId': p, 'projectName': PROJ[p]['projectName'], 'projectShortCode': PROJ[p]['projectShortCode'], 'isWareHouse': PROJ[p]['isWareHouse'],
                'valueUnit': c['currencyCode'], 'currencyCode': c['currencyCode'], 'currencyName': c['currencyName'], 'currencySymbol': c['currencySymbol'],
                'totalStockValue': x} for p, x in value_by_project().items() if x])


def qty_breakdown(q, b, u):
    is_group = q.get('isItemGroup', 'true').lower() == 'true'
    table = GRP if is_group else ITEM
    fid = q.get('fieldId') or next(iter(table))
    f = find(table, fid, 'Item group' if is_group else 'Item')
    items = [i for i in D['items'] if (i['groupId'] if is_group else i['itemId']) == fid]
    uom, c, rows = UOM[items[0]['uomId']]['unitOfMeasurementName'], CUR[D['baseCurrency']], {}
    for s in D['stock']:
        if s['itemId'] in {i['itemId'] for i in items}:
            r = rows.setdefault(LOC[s['locationId']]['projectId'], [0.0, 0.0])
            r[0] += s['qty']; r[1] += s['qty'] * ITEM[s['itemId']]['rate']
    return ok([{'projectId': p, 'projectName': PROJ[p]['projectName'], 'projectShortCode': PROJ[p]['projectShortCode'], 'isItemGroup': is_group,
                'fieldId': fid, 'fieldName': f['groupName' if is_group else 'itemName'], 'uomShortCode': uom, 'uomCode': uom, 'stockUnitCode': uom,
                'stockQty': qty, 'stockValue': val, 'valueUnit': c['currencyCode'], 'quantityUnit': uom, 'currencyCode': c['currencyCode'],
                'currencyName': c['currencyName'], 'currencySymbol': c['currencySymbol']} for p, (qty, val) in rows.items()])


def item_stock(q, b, u):
    it, loc = find(ITEM, q.get('itemId', ''), 'Item'), find(LOC, q.get('locationId', ''), 'Location')
    return ok({'locationId': loc['locationId'], 'locationName': loc['locationName'], 'itemId': it['itemId'], 'itemName': it['itemName'],
               'uomId': it['uomId'], 'uomName': UOM[it['uomId']]['unitOfMeasurementName'], 'stockQty': float(stock_qty(loc['locationId'], it['itemId']))})


def group_items(q, b, u):
    return ok([{'groupItemID': i['groupId'], 'groupItemName': GRP[i['groupId']]['groupName'], 'itemID': i['itemId'], 'itemName': i['itemName']} for i in D['items']])


# ---- sign-in
def send_otp(q, b, u):
    user = next((x for x in D['users'] if x['companyCode'].lower() == (b.get('companyCode') or '').strip().lower()
                 and x['emailAddress'].lower() == (b.get('emailAddress') or '').strip().lower()), None)
    if user is None: raise Fail(404, 'No user with this company code and e-mail address')
    OTP[user['userId']] = '%06d' % random.randrange(1000000)
    return ok({'userId': user['userId'], 'otpValue': OTP[user['userId']]}, message='OTP sent to ' + user['emailAddress'])


def login(q, b, u):
    uid = b.get('userId') or ''
    if uid not in OTP or OTP[uid] != (b.get('otpValue') or '').strip(): raise Fail(401, 'Invalid or expired OTP')
    del OTP[uid]
    token = secrets.token_hex(16)
    TOKENS[token] = uid
    keys = ('userId', 'userType', 'userTypeId', 'userImageUrl', 'userFullName', 'userShortName', 'designationName', 'designationId', 'departmentName', 'departmentId')
    return ok(dict({k: USERS[uid][k] for k in keys}, token=token, baseUrl=BASE), message='Login successful')


def logout(q, b, u):
    TOKENS.pop(u['token'])
    return ok(message='Logged out')


S = 'SHOMOSHTEE/'
ROUTES = {
    ('POST', 'security/user/sendOTP'): send_otp, ('POST', 'security/user/loginUsingOTP'): login, ('POST', 'security/user/logout'): logout,
    ('GET', S + 'HouseKeepingData/GroupItem'): group_items,
    ('GET', S + 'HouseKeepingData/Currency'): lambda q, b, u: ok(D['currencies']),
    ('GET', S + 'HouseKeepingData/UnitOfMeasurement'): lambda q, b, u: ok(D['units']),
    ('GET', S + 'HouseKeepingData/Supplier'): lambda q, b, u: ok(D['suppliers']),
    ('GET', S + 'HouseKeepingData/Location'): lambda q, b, u: ok([{'locationId': l['locationId'], 'locationName': l['locationName']} for l in D['locations']]),
    ('GET', S + 'Stock/StockValueSummary'): value_summary,
    ('GET', S + 'Stock/StockValueBreakdownByProject'): value_breakdown,
    ('GET', S + 'Stock/StockQtyBreakdownByProjectWithItemOrItemGroupId'): qty_breakdown,
    ('GET', S + 'Stock/ItemStockQtyByLocationAndItemId'): item_stock,
    ('GET', S + 'PendingDocumentSummary/PendingDocumentSummary'): pending_summary,
    ('GET', S + 'IndentAssessment/IndentAssessment'): lambda q, b, u: ok([indent_row(d) for d in D['indents']]),
    ('GET', S + 'IndentAssessment/IndentAssessmentDetail'): indent_detail,
    ('PUT', S + 'IndentAssessment/UpdateIndentAssessmentItem'): indent_update,
    ('PUT', S + 'IndentAssessment/ApproveIndentAssessment'): lambda q, b, u: approve(
        find(IND, b.get('indentNo') or '', 'Indent'), b.get('indentNo'), u, b.get('remarks'), 'Final Appr. Done'),
    ('GET', S + 'PurchaseOrder/PurchaseOrder'): lambda q, b, u: ok([po_row(d) for d in D['purchaseOrders']]),
    ('GET', S + 'PurchaseOrder/PurchaseOrderDetail'): po_detail,
    ('PUT', S + 'PurchaseOrder/UpdatePurchaseOrderItem'): po_item_update,
    ('PUT', S + 'PurchaseOrder/UpdatePurchaseOrder'): po_supplier_update,
    ('PUT', S + 'PurchaseOrder/ApprovePurchaseOrder'): lambda q, b, u: approve(
        find(PO, b.get('poId') or '', 'Purchase order'), PO.get(b.get('poId'), {}).get('poNo'), u, b.get('remarks'), 'Final Appr. Done'),
    ('GET', S + 'TransferRequest/TransferRequest'): lambda q, b, u: ok([tr_row(d) for d in D['transferRequests']]),
    ('GET', S + 'TransferRequest/TransferRequestDetail'): tr_detail,
    ('POST', S + 'TransferRequest/AddTransterRequestLocation'): tr_add,
    ('PUT', S + 'TransferRequest/EditTransterRequestLocation'): tr_edit,
    ('PUT', S + 'TransferRequest/ApproveTransferRequest'): lambda q, b, u: approve(
        find(TR, b.get('transferReqID') or '', 'Transfer request'), TR.get(b.get('transferReqID'), {}).get('transferReqRef'), u, b.get('remarks'), 'Approved'),
}
OPEN = {'security/user/sendOTP', 'security/user/loginUsingOTP'}


class Handler(BaseHTTPRequestHandler):
    def handle_any(self):
        url = urlsplit(self.path)
        path = url.path.strip('/')
        fn = ROUTES.get((self.command, path))
        if fn is None: return self.send(404, {'code': 404, 'status': 'Error', 'message': 'No such method: %s /%s' % (self.command, path)})
        user = None
        if path not in OPEN:
            auth = self.headers.get('Authorization', '')
            token = auth[7:] if auth.startswith('Bearer ') else ''
            if token not in TOKENS: return self.send(401, {'code': 401, 'status': 'Unauthorized', 'message': 'Token expired or unauthorized'})
            user = dict(USERS[TOKENS[token]], token=token)
        try:
            raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
            body = json.loads(raw) if raw.strip() else {}
            query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
            with LOCK:
                answer = fn(query, body, user)
        except Fail as e:
            answer = {'code': e.code, 'status': 'Error', 'message': e.message, 'result': None}
        except (ValueError, AttributeError, TypeError, KeyError, IndexError) as e:
            answer = {'code': 400, 'status': 'Error', 'message': 'Bad request: %s' % e, 'result': None}
        self.send(200, answer)

    do_GET = do_POST = do_PUT = handle_any

    def send(self, http_code, obj):
        data = json.dumps(obj, ensure_ascii=False).encode('utf-8')
        self.send_response(http_code)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        pass


if __name__ == '__main__':
    ap = argparse.ArgumentParser(description='Stand-in company server for the app')
    ap.add_argument('--port', type=int, default=4070)
    server = ThreadingHTTPServer(('127.0.0.1', ap.parse_args().port), Handler)
    BASE = 'http://127.0.0.1:%d/' % server.server_address[1]
    print(BASE, flush=True)
    server.serve_forever()
